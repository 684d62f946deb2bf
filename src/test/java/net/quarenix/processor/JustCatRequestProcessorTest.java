/*
 * Runs a real Struts ActionServlet over Spring mock requests and the webapp's own configuration,
 * and checks what JustCatRequestProcessor does. A portal entry copies the user data into the
 * session. A request with no signed-in or recently active session is redirected to the
 * expired-session page with its own scheme, and the session is invalidated. A module start swaps
 * the session for a new one. Exceptions thrown by an action go to the configured exception path.
 * The context, servlet and processor are built once in startModule and shared by every test.
 */
package net.quarenix.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lormeza.model.pojos.Usuari;
import net.opentrends.openframe.services.exceptions.ExceptionDetails;
import net.opentrends.openframe.services.exceptions.WrappedCheckedException;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;

public class JustCatRequestProcessorTest {

	/**
	 * Forward target expected from both inicioPortal and pagina when the request is accepted.
	 */
	private static final String PAGE = "/WEB-INF/portal.jsp";
	/**
	 * Redirect target without its scheme; tests prefix the request's scheme, e.g. "https" +
	 * EXPIRED for an https request.
	 */
	private static final String EXPIRED = "://localhost:8080/AppJava/errorSesionPortal.jsp?expiredSession=true";

	private static MockServletContext context;
	private static ActionServlet servlet;
	private static JustCatRequestProcessor processor;

	@BeforeClass
	public static void startModule() throws Exception {
		// Resources resolve under src/main/webapp, so the tests must run from the project root for
		// WEB-INF configuration to be found.
		context = new MockServletContext("file:src/main/webapp");
		// The Spring root context is registered before the servlet starts, so Spring-backed Struts
		// components can look it up.
		new ContextLoader().initWebApplicationContext(context);
		servlet = new ActionServlet();
		servlet.init(new MockServletConfig(context, "action"));
		perform(request("http", "inicioPortal", null)); // Struts creates the processor on the first request
		// In the default module the prefix is empty, so the bare key finds the processor; the cast
		// fails unless the configuration names JustCatRequestProcessor.
		processor = (JustCatRequestProcessor) context.getAttribute(Globals.REQUEST_PROCESSOR_KEY);
	}

	/**
	 * Context and servlet paths are set by hand so Struts maps the request to "/" + page. A null
	 * session leaves the request without one until one is asked for.
	 */
	private static MockHttpServletRequest request(String scheme, String page, MockHttpSession session) {
		MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/AppJava/" + page + ".do");
		request.setScheme(scheme);
		// Port 8080 matches the host and port inside EXPIRED.
		request.setServerPort(8080);
		request.setContextPath("/AppJava");
		request.setServletPath("/" + page + ".do");
		request.setSession(session);
		return request;
	}

	private static MockHttpServletResponse perform(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	@Test
	public void entryKeepsPortalUserAndOrdinaryPageFollows() throws Exception {
		Usuari usuari = new Usuari();
		MockHttpSession session = new MockHttpSession(context);
		MockHttpServletRequest entry = request("http", "inicioPortal", session);
		// The processor is expected to move this request attribute into the session under the key
		// "usuari", as the assertion below checks.
		entry.setAttribute("usuariPortal", usuari);
		entry.setAttribute("email", "ana@example.org");
		entry.setAttribute("usuIdUnica", "U1");
		assertEquals(PAGE, perform(entry).getForwardedUrl());
		assertSame(usuari, session.getAttribute("usuari"));
		assertEquals("ana@example.org", session.getAttribute("email"));
		assertEquals("U1", session.getAttribute("usuIdUnica"));

		// The second request carries no portal attributes, so it passes only because the session
		// from the entry already holds the user.
		assertEquals(PAGE, perform(request("http", "pagina", session)).getForwardedUrl());
	}

	@Test
	public void expiredSessionsAreRedirectedToErrorPage() throws Exception {
		MockHttpSession session = new MockHttpSession(context);
		// This session holds no "usuari", so it counts as expired.
		MockHttpServletRequest page = request("http", "pagina", session);
		assertEquals("http" + EXPIRED, perform(page).getRedirectedUrl());
		assertTrue(session.isInvalid());
		assertNotSame(session, page.getSession());

		// The last access is reported as 16 minutes ago, so the session is treated as expired even
		// though it holds a user.
		MockHttpSession idle = new MockHttpSession(context) {
			public long getLastAccessedTime() {
				return System.currentTimeMillis() - 16 * 60 * 1000;
			}
		};
		idle.setAttribute("usuari", new Usuari());
		assertEquals("http" + EXPIRED, perform(request("http", "pagina", idle)).getRedirectedUrl());

		// With no session at all, the redirect keeps the https scheme.
		assertEquals("https" + EXPIRED, perform(request("https", "pagina", null)).getRedirectedUrl());
	}

	@Test
	public void expiredSessionRedirectsWithoutLogAndRaisesRedirectFailure() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// A processor created with new, never initialised by the servlet, still redirects, and the
		// null action, form and mapping are not touched on this path.
		new JustCatRequestProcessor().processActionPerform(request("http", "pagina", null), response, null, null, null);
		assertEquals("http" + EXPIRED, response.getRedirectedUrl());

		MockHttpServletResponse committed = new MockHttpServletResponse();
		// A committed Spring mock response rejects sendRedirect, and the processor must surface
		// that as a ServletException rather than return quietly.
		committed.setCommitted(true);
		try {
			processor.processActionPerform(request("http", "pagina", null), committed, null, null, null);
			fail("a failed redirect must not pass as an empty answer");
		} catch (ServletException e) {
		}
	}

	@Test
	public void moduleStartOpensNewSession() throws Exception {
		MockHttpSession session = new MockHttpSession(context);
		MockHttpServletRequest page = request("http", "pagina", session);
		// With the start flag, a session without a user is forwarded rather than redirected.
		page.setAttribute("inicioModulo", "true");
		assertEquals(PAGE, perform(page).getForwardedUrl());
		assertTrue(session.isInvalid());
		assertNotSame(session, page.getSession());
	}

	/**
	 * Makes an action throw an exception whose details hold the optional "tipus" property. It
	 * checks that the processor forwards to the configured exception path with exactly one error
	 * message, and returns that message's key.
	 */
	private static String thrownMessageKey(String tipus) throws Exception {
		Map properties = new HashMap();
		if (tipus != null) {
			properties.put("tipus", tipus);
		}
		final WrappedCheckedException exception = new WrappedCheckedException("Dato no valido", new ExceptionDetails(properties));
		Action action = new Action() {
			public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {
				throw exception;
			}
		};
		ModuleConfig config = (ModuleConfig) context.getAttribute(Globals.MODULE_KEY);
		// The real /inicioPortal mapping is used so the processor can find the exception
		// configuration registered for WrappedCheckedException.
		ActionMapping mapping = (ActionMapping) config.findActionConfig("/inicioPortal");
		MockHttpServletRequest request = request("http", "inicioPortal", null);
		ActionForward forward = processor.processActionPerform(request, new MockHttpServletResponse(), action, null, mapping);
		assertEquals(config.findExceptionConfig(WrappedCheckedException.class.getName()).getPath(), forward.getPath());
		ActionMessages messages = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
		assertEquals(1, messages.size());
		return ((ActionMessage) messages.get().next()).getKey();
	}

	@Test
	public void validationExceptionShowsItsOwnMessages() throws Exception {
		// Only tipus "1" yields the exception's own text as the key; a missing or other value
		// falls back to "error.excepcion".
		assertEquals("Dato no valido", thrownMessageKey("1"));
		assertEquals("error.excepcion", thrownMessageKey(null));
		assertEquals("error.excepcion", thrownMessageKey("2"));
	}
}
