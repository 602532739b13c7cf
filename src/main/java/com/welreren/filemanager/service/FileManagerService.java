/*
 * Declares the service operations for listing, counting, merging, updating and deleting metadata,
 * files and references between metadata entries. insertMeta and updateMeta also receive the
 * current HttpServletRequest, so their callers need a servlet request to pass in.
 */
package com.welreren.filemanager.service;

import com.welreren.filemanager.vo.FileVO;
import com.welreren.filemanager.vo.MetaRefVO;
import com.welreren.filemanager.vo.MetaVO;
import com.welreren.filemanager.vo.RefMetaVO;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface FileManagerService {

	List<MetaVO> selectMetaList(MetaVO metaVO) throws Exception;

	public void insertMeta(Map<String, Object> map, HttpServletRequest request) throws Exception;

	public List<FileVO> selectFileList(FileVO fileVO) throws Exception;

	public int selectMetaListCnt(MetaVO metaVO) throws Exception;

	/**
	 * Takes the target meta, the list of ref metas and a meta index all as strings; the list form
	 * lets several entries be merged in one call.
	 */
	public void mergeMeta(String targetMeta, List<String> refMeta, String metaIdx) throws Exception;

	public FileVO selectFileDetail(int idx) throws Exception;

	public List<Map<String, MetaVO>> selectMetaListByFile(int idx) throws Exception;

	/**
	 * Receives the file data map together with a metadata mapping list in the same shape that
	 * selectMetaListByFile returns.
	 */
	public void updateMeta(Map<String, Object> mapFile, List<Map<String, MetaVO>> metaMapping, HttpServletRequest request) throws Exception;

	public void deleteFile(int file_idx) throws Exception;

	public int selectFileListCnt(FileVO fileVO) throws Exception;

	public List<MetaRefVO> selectMetaRefList(MetaRefVO metaRefVO) throws Exception;

	public void updateMetaRef(MetaRefVO metaRefVO);

	public void insertMetaRef(MetaRefVO metaRefVO);

	public List<Map<String, Integer>> checkMeta(String meta) throws Exception;

	public void deleteMetaRef(MetaRefVO metaRefVO);

	public List<RefMetaVO> selectRefMetaList(MetaVO metaVO);

	public List<FileVO> selectMediaFileList(FileVO fileVO) throws Exception;


}
