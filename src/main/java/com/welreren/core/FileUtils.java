/*
 * Saves each non-empty uploaded part of a multipart request, under a random name, in the directory
 * named by the file.location system property. It returns one map of original name, stored name and
 * size per saved file. parseUpdateFileInfo reuses that step and marks the results as new; when
 * nothing was uploaded, it falls back to one entry that points at the existing file.
 * deleteRealPathFile removes a stored file by the same directory-plus-name rule.
 */
package com.welreren.core;

import com.welreren.filemanager.vo.FileVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.util.WebUtils;

/**
 * 업로드 파일을 file.location 아래에 새 이름으로 저장하고 삭제한다.
 */
@Component("fileUtils")
public class FileUtils {

	// 업로드된 파일 저장 : 파일마다 original_file_name, stored_file_name, file_size
	public List<Map<String, Object>> parseInsertFileInfo(Map<String, Object> map, HttpServletRequest request) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		MultipartHttpServletRequest multipartRequest = WebUtils.getNativeRequest(request, MultipartHttpServletRequest.class);
		// A request that is not multipart yields an empty list, which parseUpdateFileInfo turns
		// into the keep-existing entry.
		if (multipartRequest == null) {
			return list;
		}
		String filePath = System.getProperty("file.location");
		// Creates the directory if it is missing. The stored name is appended directly to this
		// path, so the property value is expected to end with a separator.
		new File(filePath).mkdirs();
		for (MultipartFile multipartFile : multipartRequest.getFileMap().values()) {
			if (multipartFile.isEmpty()) {
				continue;
			}
			String originalFileName = multipartFile.getOriginalFilename();
			int dot = originalFileName.lastIndexOf('.');
			// Dashes are stripped from a random UUID and the original extension is kept, so
			// clip.mp4 becomes 32 hex characters plus .mp4. A name without a dot gets no
			// extension.
			String storedFileName = UUID.randomUUID().toString().replaceAll("-", "") + (dot < 0 ? "" : originalFileName.substring(dot));
			multipartFile.transferTo(new File(filePath + storedFileName));

			Map<String, Object> listMap = new HashMap<String, Object>();
			listMap.put("original_file_name", originalFileName);
			listMap.put("stored_file_name", storedFileName);
			listMap.put("file_size", multipartFile.getSize());
			list.add(listMap);
		}
		return list;
	}

	// 수정 : 새 파일은 is_new=Y, 새 파일이 없으면 기존 파일(idx) 하나를 is_new=N 으로
	public List<Map<String, Object>> parseUpdateFileInfo(Map<String, Object> map, HttpServletRequest request) throws Exception {
		List<Map<String, Object>> list = parseInsertFileInfo(map, request);
		for (Map<String, Object> listMap : list) {
			listMap.put("is_new", "Y");
		}
		// No new file means the row is updated in place, so the caller gets the request's idx
		// marked is_new N.
		if (list.isEmpty()) {
			Map<String, Object> listMap = new HashMap<String, Object>();
			listMap.put("is_new", "N");
			listMap.put("idx", map.get("idx"));
			list.add(listMap);
		}
		return list;
	}

	public boolean deleteRealPathFile(FileVO fileVO) {
		return new File(System.getProperty("file.location") + fileVO.getStoredFileName()).delete();
	}
}
