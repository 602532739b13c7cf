/*
 * Integration tests for meta words: multi-word search with paging and related metas, merging
 * metas, storing meta_ref weights, the VLC playlist download, user registration and the dashboard.
 * ref and refs write and read meta_ref over JDBC so results can be compared as strings, and search
 * returns the model of a metaList page.
 */
package com.welreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.welreren.core.Pagination;
import com.welreren.filemanager.vo.MetaRefVO;
import com.welreren.filemanager.vo.MetaVO;
import com.welreren.filemanager.vo.RefMetaVO;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class MetaTest extends WebTestBase {

	/**
	 * Inserts a ref between the newest meta rows with these words, with weight stored as meta_ref.
	 */
	private void ref(String from, String to, int weight, String user) {
		jdbc.update("INSERT INTO meta_ref (from_idx, to_idx, meta_ref, crea_id) VALUES (?, ?, ?, ?)", metaIdx(from), metaIdx(to), weight, user);
	}

	/**
	 * Each ref of a user reads as from>to=weight, so a ref of weight 7 from t to x reads t>x=7.
	 * The list is sorted so that whole lists can be compared.
	 */
	private List<String> refs(String user) {
		return jdbc.queryForList("SELECT CONCAT(f.meta, '>', t.meta, '=', r.meta_ref) FROM meta_ref r JOIN meta f ON f.idx = r.from_idx"
				+ " JOIN meta t ON t.idx = r.to_idx WHERE r.crea_id = ? ORDER BY 1", String.class, user);
	}

	private Map<String, Object> search(MockHttpSession session, String searchKey, int index) throws Exception {
		return mvc.perform(get("/searchMetaList.do").param("searchKey", searchKey).param("index", "" + index).session(session))
				.andExpect(view().name("metaList")).andReturn().getModelAndView().getModel();
	}

	@Test
	public void searchByAnyWordCountsEveryPage() throws Exception {
		String user = newUser("search", "ROLE_USER");
		MockHttpSession session = login(user);
		String[] metas = new String[13];
		// Seven alpha and five beta metas, plus one related meta, all on a single file, so each
		// has a count of 1.
		for (int i = 0; i < 12; i++) {
			metas[i] = (i < 7 ? "alpha" : "beta") + RUN + i;
		}
		metas[12] = "rel" + RUN;
		upload(session, "N", "s.txt", metas);
		ref(metas[0], metas[12], 3, user);

		// Two words separated by two spaces must match 12 metas: 10 on page 0 and 2 on page 1.
		Map<String, Object> first = search(session, "alpha" + RUN + "  beta" + RUN, 0);
		assertEquals(12, ((Pagination) first.get("p")).getTotal_list_count());
		assertEquals(10, ((List<?>) first.get("list")).size());
		assertEquals("1", ((MetaVO) ((List<?>) first.get("list")).get(0)).getCountMeta());
		assertEquals(2, ((List<?>) search(session, "alpha" + RUN + " beta" + RUN, 1).get("list")).size());
		List<?> related = (List<?>) first.get("refMetaList");
		// The ref from metas[0] to metas[12] makes rel the first related meta.
		assertEquals(metas[12], ((RefMetaVO) related.get(0)).getMeta());

		// A single word matches only the seven alpha metas, which fit on one page.
		Map<String, Object> one = search(session, "alpha" + RUN, 0);
		assertEquals(7, ((Pagination) one.get("p")).getTotal_list_count());
		assertEquals(7, ((List<?>) one.get("list")).size());
	}

	@Test
	public void mergeMovesFilesAndRefsToTheTarget() throws Exception {
		String user = newUser("merge", "ROLE_USER");
		MockHttpSession session = login(user);
		String t = "target" + RUN, s = "source" + RUN, x = "x" + RUN, y = "y" + RUN, z = "z" + RUN;
		// t shares one file with x, y and z, and s has its own file. The refs t>x=7, s>x=2, s>y=3
		// and z>s=4 set up the cases the merge must handle.
		int f1 = upload(session, "N", "t.txt", t, x, y, z);
		int f2 = upload(session, "N", "s.txt", s);
		ref(t, x, 7, user);
		ref(s, x, 2, user);
		ref(s, y, 3, user);
		ref(z, s, 4, user);
		String target = "" + metaIdx(t);
		// Both metas are checked and t is the target. The redirect keeps searchKey and index.
		mvc.perform(post("/metaMerge.do").param("idxCheck", target, "" + metaIdx(s)).param("targetMeta", target)
				.param("searchKey", "q").param("index", "1").session(session)).andExpect(redirectedUrl("/searchMetaList.do?searchKey=q&index=1"));
		assertEquals(Arrays.asList(f1, f2), filesOf(t));
		assertEquals("N", displayed(s));
		// Refs of s move to t, so s>y becomes t>y=3 and z>s becomes z>t=4. Where t already has a
		// ref to x, its weight 7 stays and s>x=2 is dropped.
		assertEquals(Arrays.asList(t + ">" + x + "=7", t + ">" + y + "=3", z + ">" + t + "=4"), refs(user));
		// The merged meta no longer appears in search.
		assertEquals(Collections.emptyList(), search(session, s, 0).get("list"));
	}

	@Test
	public void refIsStoredChangedAndRemovedWithWeightZero() throws Exception {
		// An admin, whose dashboard after the update must include another user's meta refo.
		String user = newUser("ref", "ROLE_ADMIN");
		MockHttpSession session = login(user);
		String a = "refa" + RUN, b = "refb" + RUN;
		upload(session, "N", "r.txt", a, b);
		upload(login(newUser("refother", "ROLE_USER")), "N", "o.txt", "refo" + RUN);
		// updateMetaRef.do stores fromMeta>toMeta with weight metaRef, then renders the dashboard
		// with title and version.
		MvcResult result = mvc.perform(post("/updateMetaRef.do").param("fromMeta", a).param("toMeta", b).param("metaRef", "3").session(session))
				.andExpect(view().name("dashboard")).andExpect(model().attribute("username", user))
				.andExpect(model().attributeExists("title", "version")).andReturn();
		assertEquals(Collections.singletonList(a + ">" + b + "=3"), refs(user));
		HashSet<String> metas = new HashSet<String>();
		for (Object meta : (List<?>) result.getModelAndView().getModel().get("list")) {
			metas.add(((MetaVO) meta).getMeta());
		}
		assertTrue(metas.toString(), metas.contains("refo" + RUN));
		assertEquals(b, ((MetaRefVO) ((List<?>) result.getModelAndView().getModel().get("metaref")).get(0)).getToMeta());
		// Posting the same pair again replaces the weight, 3 becoming 5, instead of adding a
		// second ref, and weight 0 deletes it.
		mvc.perform(post("/updateMetaRef.do").param("fromMeta", a).param("toMeta", b).param("metaRef", "5").session(session));
		assertEquals(Collections.singletonList(a + ">" + b + "=5"), refs(user));
		mvc.perform(post("/updateMetaRef.do").param("fromMeta", a).param("toMeta", b).param("metaRef", "0").session(session));
		assertEquals(Collections.emptyList(), refs(user));
	}

	@Test
	public void playlistHasOneTrackPerUploadedVideo() throws Exception {
		MockHttpSession session = login(newUser("vlc", "ROLE_USER"));
		String meta = "play" + RUN;
		int a = upload(session, "N", "a.mp4", meta);
		int b = upload(session, "N", "b.mkv", meta);
		// Two videos and a text file share one meta. Only a.mp4 and b.mkv must become tracks.
		int c = upload(session, "N", "c.txt", meta);
		String xspf = new String(mvc.perform(get("/common/execVlc.do").param("searchKey", meta).session(session))
				.andExpect(header().string("Content-Disposition", "attachment; fileName=\"KK-" + meta + ".xspf\";"))
				.andReturn().getResponse().getContentAsByteArray(), "UTF-8");
		assertTrue(xspf, xspf.contains("<title>재생목록</title>"));
		String location = "<location>file://" + System.getProperty("file.location");
		for (int idx : new int[] { a, b }) {
			assertTrue(xspf, xspf.contains(location + jdbc.queryForObject("SELECT stored_file_name FROM file_detail WHERE idx = ?", String.class, idx) + "</location>"));
		}
		assertFalse(xspf, xspf.contains(jdbc.queryForObject("SELECT stored_file_name FROM file_detail WHERE idx = ?", String.class, c)));
		// Split length minus one counts the tags, as long as a tag is not the last text of the
		// document; a trailing tag would drop the final empty part.
		assertEquals(2, xspf.split("<track>").length - 1);
		assertEquals(2, xspf.split("<vlc:item ").length - 1);
	}

	@Test
	public void registeredUserSignsInUntilDeleted() throws Exception {
		MockHttpSession admin = login(newUser("boss", "ROLE_ADMIN"));
		String user = "new" + RUN;
		// An admin registers a user with password pw, and the response is the metaList page.
		mvc.perform(post("/registUser.do").param("username", user).param("password", "pw").param("userrole", "ROLE_USER").param("search", "")
				.session(admin)).andExpect(view().name("metaList")).andExpect(model().attributeExists("list", "p"));
		// login itself asserts the redirect to the dashboard, which proves the new user can sign
		// in.
		login(user);
		mvc.perform(post("/deleteUser.do").param("username", user).param("search", "").session(admin)).andExpect(view().name("metaList"));
		// After deletion, the same credentials are refused.
		mvc.perform(formLogin("/login").user(user).password("pw")).andExpect(redirectedUrl("/login.do?error"));
	}

	@Test
	public void dashboardListsTheUsersMetasAndRefs() throws Exception {
		String user = newUser("dash", "ROLE_USER");
		MockHttpSession session = login(user);
		String a = "dasha" + RUN, b = "dashb" + RUN;
		upload(session, "N", "d.txt", a, b);
		// Each meta here is on one file, so the list shows a=1 and b=1 among the user's metas, and
		// metaref holds exactly the one ref of weight 6.
		ref(a, b, 6, user);
		Map<String, Object> model = mvc.perform(get("/dashboard.do").session(session)).andExpect(view().name("dashboard"))
				.andExpect(model().attribute("username", user)).andExpect(model().attributeExists("title", "version"))
				.andReturn().getModelAndView().getModel();
		HashSet<String> metas = new HashSet<String>();
		for (Object meta : (List<?>) model.get("list")) {
			metas.add(((MetaVO) meta).getMeta() + "=" + ((MetaVO) meta).getCountMeta());
		}
		assertTrue(metas.toString(), metas.containsAll(Arrays.asList(a + "=1", b + "=1")));
		List<?> metaref = (List<?>) model.get("metaref");
		assertEquals(1, metaref.size());
		MetaRefVO ref = (MetaRefVO) metaref.get(0);
		assertEquals(a + ">" + b + "=6", ref.getFromMeta() + ">" + ref.getToMeta() + "=" + ref.getMetaRef());
	}
}
