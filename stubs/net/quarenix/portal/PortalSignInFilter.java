// Stand-in for the portal's sign-in service, which is not part of this module and cannot be had here:
// a request with parameter "usuari" is handed on as the portal signs a user in. Registered for mvn jetty:run only.
package net.quarenix.portal;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import net.lormeza.model.pojos.Usuari;

public class PortalSignInFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		String id = request.getParameter("usuari");
		if (id != null) {
			Usuari usuari = new Usuari();
			usuari.setIdentificadorUsuari(id);
			usuari.setEmail(request.getParameter("email"));
			request.setAttribute("usuariPortal", usuari);
			request.setAttribute("email", usuari.getEmail());
			request.setAttribute("usuIdUnica", id);
			if (request.getParameter("inicioModulo") != null) {
				request.setAttribute("inicioModulo", "true");
			}
		}
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
