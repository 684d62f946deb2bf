/*
 * An empty serializable class with no fields or methods.
 */
package net.lormeza.model.pojos;

import java.io.Serializable;

public class OpcionesMenu implements Serializable {
}
