/*
 * Checks that PathsApl.get returns the configured path for a known key, and null for an unknown
 * key or a null key.
 */
package net.lormeza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PathsAplTest {

	@Test
	public void getReadsApplicationPaths() {
		assertEquals("/AppJava/errorSesionPortal.jsp", PathsApl.get("errorSesionPortal"));
		assertNull(PathsApl.get("desconocida"));
		assertNull(PathsApl.get(null));
	}
}
