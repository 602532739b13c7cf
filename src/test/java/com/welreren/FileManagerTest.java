/*
 * Integration tests for the file pages. Each test signs in a fresh user, uploads through
 * insertMeta.do, then checks the file_detail, meta, meta_mapping and meta_ref tables over JDBC and
 * the stored files on disk. They cover file and link uploads, paging of files per meta, the detail
 * view, editing in place or with a replacement file, deletion, and who may see closed files.
 */
package com.welreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.welreren.core.Pagination;
import com.welreren.filemanager.vo.FileVO;
import com.welreren.filemanager.vo.MetaVO;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

public class FileManagerTest extends WebTestBase {

	/**
	 * Read from the same system property the application uses, so paths built here point at the
	 * stored files.
	 */
	private static final String LOCATION = System.getProperty("file.location");

	/**
	 * Whole file_detail row for an idx, keyed by column name.
	 */
	private Map<String, Object> row(int idx) {
		return jdbc.queryForMap("SELECT * FROM file_detail WHERE idx = ?", idx);
	}

	/**
	 * Builds an updateFile.do request with fixed field values. searchKey k and index 2 come back
	 * in the redirect that the in-place update test expects.
	 */
	private MockMultipartHttpServletRequestBuilder update(MockHttpSession session, int idx, MockMultipartFile file) {
		return (MockMultipartHttpServletRequestBuilder) multipart("/updateFile.do").file(file).param("idx", "" + idx)
				.param("file_title", "new title").param("file_type", "t2").param("file_detail", "d2").param("opn_gb", "Y")
				.param("searchKey", "k").param("index", "2").session(session);
	}

	@Test
	public void uploadStoresTheFileAndMapsEachMeta() throws Exception {
		String user = newUser("up", "ROLE_USER");
		MockHttpSession session = login(user);
		String one = "one" + RUN, two = "two" + RUN;
		// upload sends the file name as the file content, so clip.mp4 is stored as 8 bytes, which
		// the length check below relies on.
		int idx = upload(session, "N", "clip.mp4", one, two);
		Map<String, Object> row = row(idx);
		assertEquals(user, row.get("crea_id"));
		assertEquals("Y", row.get("down_yn"));
		assertEquals("clip.mp4", row.get("original_file_name"));
		// The stored name must differ from the original, showing that the file was renamed on
		// disk.
		assertNotEquals("clip.mp4", row.get("stored_file_name"));
		assertEquals(8L, new File(LOCATION + row.get("stored_file_name")).length());
		assertEquals(Collections.singletonList(idx), filesOf(one));
		assertEquals(Collections.singletonList(idx), filesOf(two));

		// A youtube entry attached to the existing meta one adds a second file row with no file on
		// disk.
		mvc.perform(multipart("/insertMeta.do").param("file_title", "talk").param("opn_gb", "Y").param("uploadfiletype", "youtube")
				.param("youtubeurl", "https://youtu.be/x").param("meta", one).session(session)).andExpect(redirectedUrl("/searchMetaList.do"));
		int link = jdbc.queryForObject("SELECT MAX(idx) FROM file_detail", Integer.class);
		row = row(link);
		// Link rows keep the URL in both name columns, with size 0 and down_yn N, whereas the
		// uploaded file above got Y.
		assertEquals("https://youtu.be/x", row.get("original_file_name"));
		assertEquals("https://youtu.be/x", row.get("stored_file_name"));
		assertEquals(0L, row.get("file_size"));
		assertEquals("N", row.get("down_yn"));
		// Meta one now maps to both rows in idx order, and its meta row is reused rather than
		// duplicated.
		assertEquals(Arrays.asList(idx, link), filesOf(one));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM meta WHERE meta = ?", Integer.class, one));
	}

	@Test
	public void filesOfAMetaComeTenAPage() throws Exception {
		MockHttpSession session = login(newUser("page", "ROLE_USER"));
		String meta = "page" + RUN;
		// Eleven files share one meta. With ten per page, the first page holds 10 of 11, and page
		// two (fileindex 1) holds the single remaining entry, which must be f0.txt, the first
		// upload.
		for (int i = 0; i < 11; i++) {
			upload(session, "N", "f" + i + ".txt", meta);
		}
		mvc.perform(get("/metaWrite.do").session(session)).andExpect(view().name("metaWrite"));
		// The meta word comes back as searchKey for the list view.
		MvcResult first = mvc.perform(get("/searchFileByMeta.do").param("idx", "" + metaIdx(meta)).session(session))
				.andExpect(view().name("fileList")).andExpect(model().attribute("searchKey", meta)).andReturn();
		assertEquals(10, ((List<?>) first.getModelAndView().getModel().get("list")).size());
		assertEquals(11, ((Pagination) first.getModelAndView().getModel().get("p")).getTotal_list_count());
		MvcResult second = mvc.perform(get("/searchFileByMeta.do").param("idx", "" + metaIdx(meta)).param("fileindex", "1").session(session)).andReturn();
		List<?> rest = (List<?>) second.getModelAndView().getModel().get("list");
		assertEquals("f0.txt", ((FileVO) rest.get(0)).getOriginalFileName());
	}

	@Test
	public void detailShowsLineBreaksAndMetas() throws Exception {
		MockHttpSession session = login(newUser("detail", "ROLE_USER"));
		int idx = upload(session, "N", "d.txt", "detail" + RUN);
		// upload sends file_detail as line1 and line2 joined by a newline. The detail model must
		// show it with <br> and list the upload's meta.
		MvcResult result = mvc.perform(get("/fileDetail.do").param("idx", "" + idx).param("searchkey", "s").session(session))
				.andExpect(view().name("fileDetail")).andExpect(model().attribute("searchKey", "s")).andReturn();
		assertEquals("line1<br>line2", ((FileVO) result.getModelAndView().getModel().get("filevo")).getFileDetail());
		List<?> metas = (List<?>) result.getModelAndView().getModel().get("metalist");
		assertEquals("detail" + RUN, ((MetaVO) metas.get(0)).getMeta());
	}

	@Test
	public void updateInPlaceChangesFieldsAndMetas() throws Exception {
		MockHttpSession session = login(newUser("edit", "ROLE_USER"));
		String keep = "keep" + RUN, drop = "drop" + RUN, added = "added" + RUN;
		int idx = upload(session, "N", "e.txt", keep, drop);
		// A ref from drop to keep lets the test check that refs starting at a removed meta are
		// deleted.
		jdbc.update("INSERT INTO meta_ref (from_idx, to_idx, meta_ref, crea_id) VALUES (?, ?, 1, 'x')", metaIdx(drop), metaIdx(keep));
		mvc.perform(get("/openfileUpdate.do").param("idx", "" + idx).session(session)).andExpect(view().name("fileUpdate"));
		// An empty file part (blank name, no bytes) is skipped by FileUtils, so the same row is
		// updated. keep is sent back in meta_idx_org, added is sent in meta, and drop is sent in
		// neither.
		mvc.perform(update(session, idx, new MockMultipartFile("file", "", null, new byte[0])).param("meta_idx_org", keep).param("meta", added))
				.andExpect(redirectedUrl("/searchMetaList.do?searchKey=k&index=2&username=edit" + RUN));
		Map<String, Object> row = row(idx);
		assertEquals("new title", row.get("file_title"));
		assertEquals("Y", row.get("opn_gb"));
		assertEquals(Collections.singletonList(idx), filesOf(keep));
		assertEquals(Collections.singletonList(idx), filesOf(added));
		assertEquals("N", displayed(drop));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM meta_ref WHERE from_idx = ?", Integer.class, metaIdx(drop)));
	}

	@Test
	public void updateWithANewFileKeepsTheOldRow() throws Exception {
		MockHttpSession session = login(newUser("renew", "ROLE_USER"));
		String keep = "renew" + RUN, added = "renewadd" + RUN;
		int idx = upload(session, "N", "old.txt", keep);
		// A non-empty replacement file. keep appears in both meta_idx_org and meta, yet it must
		// map only once.
		mvc.perform(update(session, idx, new MockMultipartFile("file", "new.txt", null, "new content".getBytes()))
				.param("meta_idx_org", keep).param("meta", added, keep));
		int newIdx = jdbc.queryForObject("SELECT MAX(idx) FROM file_detail", Integer.class);
		// The old row is only flagged del_gb Y, and a new row takes the new file, the new title
		// and all the metas.
		assertEquals("Y", row(idx).get("del_gb"));
		Map<String, Object> row = row(newIdx);
		assertEquals("new.txt", row.get("original_file_name"));
		assertEquals("new title", row.get("file_title"));
		assertEquals("N", row.get("del_gb"));
		assertTrue(new File(LOCATION + row.get("stored_file_name")).exists());
		assertEquals(Collections.singletonList(newIdx), filesOf(keep));
		assertEquals(Collections.singletonList(newIdx), filesOf(added));
	}

	@Test
	public void deleteRemovesFileRowAndOrphanMeta() throws Exception {
		MockHttpSession session = login(newUser("del", "ROLE_USER"));
		String shared = "shared" + RUN, alone = "alone" + RUN;
		// shared is also used by another file, so it must stay displayed after the delete, while
		// alone, used only by the deleted file, is hidden.
		upload(session, "N", "other.txt", shared);
		int idx = upload(session, "N", "gone.txt", shared, alone);
		// The path is taken before the delete, because the row that names it is removed.
		File stored = new File(LOCATION + row(idx).get("stored_file_name"));
		mvc.perform(get("/deleteFile.do").param("idx", "" + idx).session(session)).andExpect(redirectedUrl("/searchMetaList.do"));
		assertFalse(stored.exists());
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM file_detail WHERE idx = ?", Integer.class, idx));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM meta_mapping WHERE file_idx = ?", Integer.class, idx));
		assertEquals("N", displayed(alone));
		assertEquals("Y", displayed(shared));
	}

	@Test
	public void closedFilesShowOnlyToTheirOwnerAndAdmin() throws Exception {
		// Uploads with opn_gb N are closed. Other users get empty lists from both the meta page
		// and the search page, while an admin sees the file.
		String meta = "closed" + RUN;
		MockHttpSession owner = login(newUser("owner", "ROLE_USER"));
		upload(owner, "N", "closed.txt", meta);
		String idx = "" + metaIdx(meta);
		mvc.perform(get("/searchFileByMeta.do").param("idx", idx).session(login(newUser("other", "ROLE_USER"))))
				.andExpect(model().attribute("list", Collections.emptyList()));
		mvc.perform(get("/searchMetaList.do").param("searchKey", meta).session(login(newUser("other2", "ROLE_USER"))))
				.andExpect(model().attribute("list", Collections.emptyList()));
		MvcResult admin = mvc.perform(get("/searchFileByMeta.do").param("idx", idx).session(login(newUser("admin", "ROLE_ADMIN")))).andReturn();
		assertEquals(1, ((List<?>) admin.getModelAndView().getModel().get("list")).size());
		// Once the owner adds an open file under the same meta, another user sees exactly one
		// file, and the closed one stays hidden.
		upload(owner, "Y", "open.txt", meta);
		MvcResult other = mvc.perform(get("/searchFileByMeta.do").param("idx", idx).session(login(newUser("other3", "ROLE_USER")))).andReturn();
		assertEquals(1, ((List<?>) other.getModelAndView().getModel().get("list")).size());
	}
}
