/*
 * Struts request processor that gates each action behind a session check and otherwise delegates
 * to the inherited tiles processor. At startup it takes its log from a LoggingService bean in the
 * Spring web context, leaving it null if none exists. Passing requests get request attributes
 * copied into the session before the action runs; failing ones either restart with a fresh session
 * or are redirected to an expired-session page. processException adds validation messages for one
 * kind of wrapped exception.
 */
package net.quarenix.processor;

import es.tsystems.common.struts.util.ExtendedActionMessagesHelper;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.opentrends.openframe.services.exceptions.ExceptionDetails;
import net.opentrends.openframe.services.exceptions.WrappedCheckedException;
import net.opentrends.openframe.services.logging.Log;
import net.opentrends.openframe.services.logging.LoggingService;
import net.opentrends.openframe.services.web.spring.util.WebApplicationContextUtils;
import net.opentrends.openframe.services.web.struts.ExtendedDelegatingTilesRequestProcessor;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;
import org.springframework.web.context.WebApplicationContext;

public class JustCatRequestProcessor extends ExtendedDelegatingTilesRequestProcessor {
	/**
	 * Idle limit in milliseconds: 900000 ms is 15 minutes, compared against the time since the
	 * session's last access.
	 */
	private long expira = 900000;

	private Log log;

	@Override
	protected WebApplicationContext initWebApplicationContext(ActionServlet actionServlet, ModuleConfig moduleConfig)
			throws IllegalStateException {
		WebApplicationContext webappContext = super.initWebApplicationContext(actionServlet, moduleConfig);

		WebApplicationContext requiredAppContext = WebApplicationContextUtils
				.getRequiredWebApplicationContext(actionServlet.getServletContext());

		Map map = requiredAppContext.getBeansOfType(LoggingService.class);
		if ((map != null) && (map.size() > 0)) {
			// Takes whichever bean the map's key iteration yields first; with no LoggingService
			// bean, log stays null and every later use is null-guarded.
			LoggingService logService = (LoggingService) map.get(map.keySet().iterator().next());
			this.log = logService.getLog(this.getClass());
			this.log.debug("***************************************************************");
			this.log.debug("Initialized log in ExtendedDelegatingTilesRequestProcessor");
			this.log.debug("***************************************************************");
		}

		return webappContext;
	}

	@Override
	protected ActionForward processActionPerform(HttpServletRequest request, HttpServletResponse response,
			Action action, ActionForm actionForm, ActionMapping actionMapping) throws java.io.IOException,
			javax.servlet.ServletException {
		HttpSession session = request.getSession(true);

		long ultimoAcceso = session.getLastAccessedTime();
		long now = (new Date()).getTime();
		// Example: a last access 10 minutes ago gives 600000, under expira, so the action
		// proceeds; 20 minutes gives 1200000 and the request takes the expired path unless it is
		// an entry request.
		long diferenciaActual = now - ultimoAcceso;
		boolean bolEntrada = false;
		boolean bolSesWLExpirada = false;
		// Each test is a substring match on the full request URL, host included, and confGrups
		// counts with any value. An entry request never sets bolSesWLExpirada, so it passes below
		// regardless of idle time.
		if ((request.getRequestURL().indexOf("autentificacion") != -1)
				|| (request.getRequestURL().indexOf("iniciPortalProfesional") != -1)
				|| (request.getRequestURL().indexOf("inicioPortal") != -1)
				|| (request.getRequestURL().indexOf("iniciPortal") != -1)
				|| (request.getRequestURL().indexOf("menuHorizontalPortal") != -1)
				|| (request.getRequestURL().indexOf("cuerpoLayoutPortal") != -1)
				|| (request.getRequestURL().indexOf("piePortal") != -1)
				|| (request.getRequestURL().indexOf("menuLateralPortal") != -1)
				|| (request.getRequestURL().indexOf("cuerpoPortal") != -1)
				|| (request.getParameter("confGrups") != null) || (request.getRequestURL().indexOf("portalFirma") != -1)) {
			bolEntrada = true;
		} else {
			// Outside entry requests the session counts as expired when the user is in neither the
			// request attribute usuariPortal nor the session attribute usuari, which
			// establecerParametrosIniciales fills on an earlier pass.
			bolSesWLExpirada = (request.getAttribute("usuariPortal") == null && session.getAttribute("usuari") == null);
		}

		if (!bolSesWLExpirada && (bolEntrada || (diferenciaActual < expira))) {
			establecerParametrosIniciales(actionMapping, actionForm, request, response, "noEJB");
			return super.processActionPerform(request, response, action, actionForm, actionMapping);
		} else {
			// Any value of inicioModulo discards the old session and proceeds with an empty one,
			// which establecerParametrosIniciales then fills from the request attributes.
			if (request.getAttribute("inicioModulo") != null) {
				session.invalidate();
				session = request.getSession(true);
				establecerParametrosIniciales(actionMapping, actionForm, request, response, "noEJB");
				return super.processActionPerform(request, response, action, actionForm, actionMapping);
			} else {
				try {
					String server = request.getServerName();
					String strPuerto = String.valueOf(request.getServerPort());

					String strModuloWeb = request.getContextPath();
					// Example: a context path of /portal becomes /portal/AppJava, while /x/AppJava
					// is kept as it is.
					if (strModuloWeb.indexOf("AppJava") == -1) {
						strModuloWeb = strModuloWeb + "/AppJava";
						if (this.log != null) {
							this.log.error("Se a\u00f1ade AppJava al path: " + strModuloWeb);
						}
					}

					String strPath = "";

					if (request.getRequestURL().indexOf("https") != -1) {
						strPath = "https://" + server + ":" + strPuerto + strModuloWeb
								+ "/errorSesionPortal.jsp?expiredSession=true";
					} else if (request.getRequestURL().indexOf("http") != -1) {
						strPath = "http://" + server + ":" + strPuerto + strModuloWeb
								+ "/errorSesionPortal.jsp?expiredSession=true";

						// A missing https.https bundle is swallowed and keeps the http address;
						// only https.mode equal to true, in any letter case, switches the redirect
						// to https.
						ResourceBundle cRecursos = null;
						try {
							cRecursos = ResourceBundle.getBundle("https.https");
						} catch (MissingResourceException mre) {
						}
						if ((cRecursos != null) && cRecursos.containsKey("https.mode")
								&& cRecursos.getString("https.mode").equalsIgnoreCase("true")) {
							strPath = "https://" + server + ":" + strPuerto + strModuloWeb
									+ "/errorSesionPortal.jsp?expiredSession=true";
						}
					}
					if (this.log != null) {
						this.log.error("********************* QuarenixRequestProcessor :: ProcessActionPerform :: Sesion expirada :: ********************"
								+ strPath);
					}
					// The stale session is dropped before redirecting; any failure here, such as
					// an IOException from sendRedirect, reaches the container as a
					// ServletException.
					request.getSession().invalidate();
					session = request.getSession(true);
					response.sendRedirect(strPath);
				} catch (Exception e) {
					throw new ServletException(e);
				}
			}
		}
		// Reached only after the redirect; null tells Struts the response is already handled.
		return null;
	}

	/**
	 * Copies user data from request attributes into the session; usuariPortal is stored as usuari,
	 * the key processActionPerform checks later. Both callers create a session first, so
	 * getSession(false) finds one.
	 */
	protected void establecerParametrosIniciales(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, String tipo) {
		HttpSession session = request.getSession(false);
		if( request.getAttribute("hqlSessionFiltersOptionList") != null ){
			session.setAttribute("hqlSessionFiltersOptionList", request.getAttribute("hqlSessionFiltersOptionList"));
		}		
		if( request.getAttribute("email") != null ){
			session.setAttribute("email", request.getAttribute("email"));
		}
		if (request.getAttribute("usuariPortal") != null) {
			session.setAttribute("usuari", request.getAttribute("usuariPortal"));
		}
		if (tipo.equals("usaEJB")) {
			request.getAttribute("usuIdUnica");
		} else {
			// Copied even when the request attribute is absent: setting a null value removes
			// usuIdUnica from the session.
			session.setAttribute("usuIdUnica", request.getAttribute("usuIdUnica"));
		}
	}

	@Override
	protected ActionForward processException(HttpServletRequest request, HttpServletResponse response,
			Exception exception, ActionForm form, ActionMapping mapping) throws java.io.IOException,
			javax.servlet.ServletException {
		ActionForward forward = super.processException(request, response, exception, form, mapping);
		if (exception instanceof WrappedCheckedException) {
			ExceptionDetails ed = ((WrappedCheckedException) exception).getExceptionDetails();
			if (ed != null && ed.getProperties() != null && ed.getProperties().get("tipus") != null) {
				String tipus = (String) ed.getProperties().get("tipus");
				// Only a tipus that trims to 1, for example " 1 ", triggers the messages, which
				// replace anything already stored under Globals.ERROR_KEY; the inherited forward
				// is returned unchanged.
				if (tipus != null && tipus.trim().equals("1")) {
					ActionMessages messages = ExtendedActionMessagesHelper
							.buildValidationExceptionMessages((WrappedCheckedException) exception);
					request.setAttribute(Globals.ERROR_KEY, messages);
				}
			}
		}
		return forward;
	}
}
