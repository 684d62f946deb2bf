/*
 * Looks up a string by key in the i18n.applicationPaths resource bundle for the default locale,
 * returning null when the lookup fails.
 */
package net.lormeza.util;

import java.io.Serializable;
import java.util.ResourceBundle;

public class PathsApl implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static String get(String clave) {
		
		String valor = null;
		ResourceBundle cRecursos = null;
		
		try {
			cRecursos = ResourceBundle.getBundle("i18n.applicationPaths");
			// A null key makes getString throw, which the catch turns into a null result.
			valor = cRecursos.getString(clave);
		} catch (Exception e) {
			// missing bundle or key yields null
		}
		
		return valor;
	}
}
