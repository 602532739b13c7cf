/*
 * Integration tests for sign-in and the pages around it. They cover the login page messages with
 * the title and version read from sys_info, the authorities of a signed-in user, refused sign-ins
 * and their redirects, the hello page, and how the CommandMap resolver stores single and repeated
 * parameters.
 */
package com.welreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.logout;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.authenticated;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.unauthenticated;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.welreren.filemanager.controller.FileManagerController;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.GrantedAuthority;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

public class SignInTest extends WebTestBase {

	@Test
	public void loginPageShowsTitleAndVersionFromTheDatabase() throws Exception {
		// Expected values come from sys_info row 1, so the test follows whatever the database
		// holds.
		Map<String, Object> info = jdbc.queryForMap("SELECT title, version FROM sys_info WHERE id = 1");
		// An error parameter, even an empty one, shows the failure message and no logout message;
		// logout shows the reverse.
		mvc.perform(get("/login.do").param("error", "")).andExpect(view().name("login"))
				.andExpect(model().attribute("title", info.get("title"))).andExpect(model().attribute("version", info.get("version")))
				.andExpect(model().attribute("error", "Invalid username and password!")).andExpect(model().attributeDoesNotExist("msg"));
		mvc.perform(get("/login.do").param("logout", "")).andExpect(model().attribute("msg", "You've been logged out successfully."))
				.andExpect(model().attributeDoesNotExist("error"));
	}

	@Test
	public void signInGivesUserroleThenRoleUser() throws Exception {
		String user = newUser("auth", "ROLE_ADMIN");
		// Authorities must be the user's stored role followed by ROLE_USER, in that order.
		mvc.perform(formLogin("/login").user(user).password("pw")).andExpect(redirectedUrl("/dashboard.do"))
				.andExpect(authenticated().withUsername(user).withAuthentication(auth -> assertEquals(Arrays.asList("ROLE_ADMIN", "ROLE_USER"),
						auth.getAuthorities().stream().map(GrantedAuthority::getAuthority).collect(Collectors.toList()))));
	}

	@Test
	public void wrongPasswordUnknownUserAndNoSessionAreRefused() throws Exception {
		String user = newUser("wrong", "ROLE_USER");
		// A wrong password and an unknown user must both get the same error redirect.
		mvc.perform(formLogin("/login").user(user).password("nope")).andExpect(redirectedUrl("/login.do?error")).andExpect(unauthenticated());
		mvc.perform(formLogin("/login").user("nobody" + RUN).password("pw")).andExpect(redirectedUrl("/login.do?error"));
		// Without a session, a protected page redirects to the absolute login URL.
		mvc.perform(get("/index.do")).andExpect(redirectedUrl("http://localhost/login.do"));
		mvc.perform(logout("/logout")).andExpect(redirectedUrl("/login.do?logout"));
	}

	@Test
	public void helloShowsTheDatabaseVersion() throws Exception {
		String version = jdbc.queryForObject("SELECT version FROM sys_info WHERE id = 1", String.class);
		mvc.perform(get("/index.do").session(login(newUser("hello", "ROLE_USER")))).andExpect(view().name("hello"))
				.andExpect(model().attribute("message", "Document management system by meta data  v" + version))
				.andExpect(model().attribute("userid", "ADMIN"));
	}

	@Test
	public void commandMapHoldsStringOrStringArray() throws Exception {
		MockHttpSession session = login(newUser("map", "ROLE_USER"));
		// Captures FileManagerController log events with a list appender, to see how each
		// parameter was stored.
		Logger logger = (Logger) LoggerFactory.getLogger(FileManagerController.class);
		ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
		appender.start();
		logger.addAppender(appender);
		try {
			mvc.perform(get("/testMapArgumentResolver.do").param("one", "1").param("many", "a", "b").session(session))
					.andExpect(view().name("hello"));
		} finally {
			// Detached in finally, so the appender stops collecting after this test even when the
			// request fails.
			logger.detachAppender(appender);
		}
		List<String> lines = appender.list.stream().map(ILoggingEvent::getFormattedMessage).collect(Collectors.toList());
		assertTrue(lines.toString(), lines.contains(" >>> key : one, value : 1"));
		// A String[] prints with the default array toString, which starts with
		// [Ljava.lang.String;. This shows that a repeated parameter stays an array, while a single
		// one is the plain String 1.
		assertTrue(lines.toString(), lines.stream().anyMatch(line -> line.startsWith(" >>> key : many, value : [Ljava.lang.String;")));
	}
}
