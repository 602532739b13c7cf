/*
 * Base for the integration tests. It loads the application's XML contexts, builds a MockMvc with
 * the security filter chain before each test, and offers helpers that create users, sign in
 * through the login form, upload files and read meta rows over JDBC. Tests chain them as newUser,
 * then login, then upload, reusing the returned session.
 */
package com.welreren;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.setup.SecurityMockMvcConfigurers.springSecurity;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The application's own XML contexts with the security filter chain, against MariaDB.
 * Names carry RUN so that the tests pass again on a database that already holds data.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({
		// The root and security contexts form the parent and the servlet context is its child, so
		// controllers see the parent's beans.
		@ContextConfiguration({ "classpath:spring/root-context.xml", "classpath:spring/security-context.xml" }),
		@ContextConfiguration("classpath:spring/servlet-context.xml") })
public abstract class WebTestBase {

	// Base 36 of System.nanoTime, so 123456789 would give 21i3v9. It is set once when this class
	// loads, so all names made in one JVM run share it.
	protected static final String RUN = Long.toString(System.nanoTime(), 36);

	@Autowired
	private WebApplicationContext wac;

	@Autowired
	private DataSource dataSource;

	protected MockMvc mvc;
	protected JdbcTemplate jdbc;

	@Before
	public void setUpMvc() {
		// Rebuilt before each test. springSecurity applies the filter chain so that form login and
		// access rules take effect.
		mvc = MockMvcBuilders.webAppContextSetup(wac).apply(springSecurity()).build();
		jdbc = new JdbcTemplate(dataSource);
	}

	protected String newUser(String name, String role) {
		String username = name + RUN;
		// The password pw is inserted as given, matching what login sends.
		jdbc.update("INSERT INTO users (username, password, userrole) VALUES (?, 'pw', ?)", username, role);
		return username;
	}

	/** Signs in through the form, so the real UserSecuService loads the user. */
	protected MockHttpSession login(String username) throws Exception {
		// Expects the redirect to /dashboard.do, so a failed sign-in fails the test here. The
		// returned session carries the authentication into later requests.
		return (MockHttpSession) mvc.perform(formLogin("/login").user(username).password("pw"))
				.andExpect(redirectedUrl("/dashboard.do")).andReturn().getRequest().getSession();
	}

	/** Uploads one file through insertMeta.do and returns the new file idx. */
	protected int upload(MockHttpSession session, String opn, String fileName, String... metas) throws Exception {
		// The file content is the file name's bytes and the detail is two lines; tests rely on
		// both to check size and line breaks.
		mvc.perform(multipart("/insertMeta.do").file(new MockMultipartFile("file", fileName, "application/octet-stream", fileName.getBytes()))
				.param("file_title", "title " + fileName).param("file_type", "t").param("file_detail", "line1\nline2")
				.param("opn_gb", opn).param("uploadfiletype", "file").param("meta", metas).session(session))
				.andExpect(redirectedUrl("/searchMetaList.do"));
		// Takes the newest idx, so it assumes no other insert into file_detail between the upload
		// and this query.
		return jdbc.queryForObject("SELECT MAX(idx) FROM file_detail", Integer.class);
	}

	protected int metaIdx(String meta) {
		// MAX picks the newest meta row with this word.
		return jdbc.queryForObject("SELECT MAX(idx) FROM meta WHERE meta = ?", Integer.class, meta);
	}

	protected String displayed(String meta) {
		return jdbc.queryForObject("SELECT display_yn FROM meta WHERE idx = ?", String.class, metaIdx(meta));
	}

	protected List<Integer> filesOf(String meta) {
		return jdbc.queryForList("SELECT file_idx FROM meta_mapping WHERE meta_idx = ? ORDER BY file_idx", Integer.class, metaIdx(meta));
	}
}
