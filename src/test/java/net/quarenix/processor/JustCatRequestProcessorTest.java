package net.quarenix.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.lormeza.model.pojos.Usuari;

import org.apache.struts.action.ActionServlet;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;

public class JustCatRequestProcessorTest {

	private static final String PAGE = "/WEB-INF/portal.jsp";
	private static final String EXPIRED = "://localhost:8080/AppJava/errorSesionPortal.jsp?expiredSession=true";

	private static MockServletContext context;
	private static ActionServlet servlet;

	@BeforeClass
	public static void startModule() throws Exception {
		context = new MockServletContext("file:src/main/webapp");
		new ContextLoader().initWebApplicationContext(context);
		servlet = new ActionServlet();
		servlet.init(new MockServletConfig(context, "action"));
	}

	private static MockHttpServletRequest request(String scheme, String page, MockHttpSession session) {
		MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/AppJava/" + page + ".do");
		request.setScheme(scheme);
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
		entry.setAttribute("usuariPortal", usuari);
		entry.setAttribute("email", "ana@example.org");
		entry.setAttribute("usuIdUnica", "U1");
		assertEquals(PAGE, perform(entry).getForwardedUrl());
		assertSame(usuari, session.getAttribute("usuari"));
		assertEquals("ana@example.org", session.getAttribute("email"));
		assertEquals("U1", session.getAttribute("usuIdUnica"));

		assertEquals(PAGE, perform(request("http", "pagina", session)).getForwardedUrl());
	}

	@Test
	public void expiredSessionsAreRedirectedToErrorPage() throws Exception {
		MockHttpSession session = new MockHttpSession(context);
		MockHttpServletRequest page = request("http", "pagina", session);
		assertEquals("http" + EXPIRED, perform(page).getRedirectedUrl());
		assertTrue(session.isInvalid());
		assertNotSame(session, page.getSession());

		MockHttpSession idle = new MockHttpSession(context) {
			public long getLastAccessedTime() {
				return System.currentTimeMillis() - 16 * 60 * 1000;
			}
		};
		idle.setAttribute("usuari", new Usuari());
		assertEquals("http" + EXPIRED, perform(request("http", "pagina", idle)).getRedirectedUrl());

		assertEquals("https" + EXPIRED, perform(request("https", "pagina", null)).getRedirectedUrl());
	}

	@Test
	public void moduleStartOpensNewSession() throws Exception {
		MockHttpSession session = new MockHttpSession(context);
		MockHttpServletRequest page = request("http", "pagina", session);
		page.setAttribute("inicioModulo", "true");
		assertEquals(PAGE, perform(page).getForwardedUrl());
		assertTrue(session.isInvalid());
		assertNotSame(session, page.getSession());
	}
}
