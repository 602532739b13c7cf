/*
 * Implements the data-access interface by delegating every call to the selectList, selectOne,
 * insert, update and delete helpers inherited from AbstractDAO. Each statement id is the shared
 * namespace constant followed by a statement name, so a mismatch with the mapper shows up at run
 * time rather than at compile time. Arguments pass through unchanged, except that the two methods
 * taking separate meta and file ids first wrap them in a map. Where the interface demands a
 * concrete type, helper results are cast to it.
 */
package com.welreren.filemanager.dao;

import com.welreren.core.AbstractDAO;
import com.welreren.filemanager.vo.FileVO;
import com.welreren.filemanager.vo.MetaRefVO;
import com.welreren.filemanager.vo.MetaVO;
import com.welreren.filemanager.vo.RefMetaVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository("fileManagerDao")
public class FileManagerDaoImpl extends AbstractDAO implements FileManagerDao {
	/**
	 * Ends in a dot so that appending a name such as selectMetaList forms the full id
	 * com.welreren.filemanager.meta.metaMapper.selectMetaList; GreetingDaoImpl uses the same
	 * prefix, so both classes read from one mapper namespace.
	 */
	private static final String mappers = "com.welreren.filemanager.meta.metaMapper.";
	private static final Logger logger = LoggerFactory.getLogger(FileManagerDaoImpl.class);

	@Override
	public List<MetaVO> selectMetaList(MetaVO metaVO) {
		return selectList(mappers + "selectMetaList", metaVO);
	}

	@Override
	public List<FileVO> selectFileList(FileVO fileVO) throws Exception {
		return selectList(mappers + "selectFileList", fileVO);
	}

	@Override
	public void insertMeta(Map<String, Object> map) throws Exception {
		insert(mappers + "insertMeta", map);
	}

	@Override
	public void insertFile(Map<String, Object> map) throws Exception {
		insert(mappers + "insertFile", map);
	}

	@Override
	public void updateFile(Map<String, Object> map) throws Exception {
		update(mappers + "updateFile", map);
	}

	@Override
	public List<Map<String, Integer>> checkMeta(String meta) throws Exception {
		return selectList(mappers + "checkMeta", meta);
	}

	@Override
	public void insertMetaMapping(Map<String, Object> map) throws Exception {
		insert(mappers + "insertMetaMapping", map);
	}

	@Override
	public int selectMetaListCnt(MetaVO metaVO) throws Exception {
		// The result is cast to Integer and then auto-unboxed to int, so a null result would throw
		// NullPointerException here.
		return (Integer) selectOne(mappers + "selectMetaListCnt", metaVO);
	}

	@Override
	public int selectFileListCnt(FileVO fileVO) throws Exception {
		return (Integer) selectOne(mappers + "selectFileListCnt", fileVO);
	}

	@Override
	public void updateMergeMetaMapping(Map<String, String> map) throws Exception {
		update(mappers + "updateMergeMetaMapping", map);
	}

	@Override
	public void updateMergeMeta(Map<String, String> map) throws Exception {
		update(mappers + "updateMergeMeta", map);
	}

	@Override
	public FileVO selectFileDetail(int idx) throws Exception {
		// The cast assumes the statement maps its row to FileVO; a null result passes through the
		// cast as null.
		return (FileVO) selectOne(mappers + "selectFileDetail", idx);
	}

	@Override
	public List<Map<String, MetaVO>> selectMetaListByFile(int idx) throws Exception {
		return selectList(mappers + "selectMetaListByFile", idx);
	}

	@Override
	public void updateFileDetail(Map<String, Object> mapFile) throws Exception {
		update(mappers + "updateFileDetail", mapFile);
	}

	@Override
	public String getTargetMetaIdx() throws Exception {
		// Uses the one-argument selectOne because the statement takes no parameter; the result is
		// cast to String.
		return (String) selectOne(mappers + "getTargetMetaIdx");
	}

	@Override
	public List<Map<String, Object>> checkMetaMapping(String meta_idx, String file_idx) throws Exception {
		// The keys meta_idx and file_idx are the parameter names the checkMetaMapping statement
		// reads, so they cannot be renamed independently of it.
		Map<String, String> map = new HashMap<String, String>();
		map.put("meta_idx", meta_idx);
		map.put("file_idx", file_idx);
		return selectList(mappers + "checkMetaMapping", map);
	}

	@Override
	public void updateFileMetaMapping(Map<String, String> map) throws Exception {
		update(mappers + "updateFileMetaMapping", map);

	}

	@Override
	public void deleteMetaMapping(String meta_idx, String file_idx) throws Exception {
		// Logs both ids at debug level before the delete; this is the only place in the class that
		// writes to the logger.
		logger.debug(">> meta_idx =" + meta_idx + ", file_idx =" + file_idx);
		// Built the same way as in checkMetaMapping, with the same two keys.
		Map<String, String> map = new HashMap<String, String>();
		map.put("meta_idx", meta_idx);
		map.put("file_idx", file_idx);
		delete(mappers + "deleteMetaMapping", map);
	}

	@Override
	public void deleteMetaDetail(int meta_id) throws Exception {
		update(mappers + "deleteMetaDetail", meta_id);
	}

	@Override
	public List<Map<String, Object>> selectMappingListByMetaIdx(int idx) throws Exception {
		return selectList(mappers + "selectMappingListByMetaIdx", idx);
	}

	@Override
	public void deleteFileDetail(int file_idx) throws Exception {
		delete(mappers + "deleteFileDetail", file_idx);
	}

	@Override
	public void deleteMetaMappingByFileIdx(int file_idx) throws Exception {
		delete(mappers + "deleteMetaMappingByFileIdx", file_idx);
	}

	@Override
	public List<MetaRefVO> selectMetaRefList(MetaRefVO metaRefVO) throws Exception {
		return selectList(mappers + "selectMetaRefList", metaRefVO);

	}

	@Override
	public void updateMetaRef(MetaRefVO metaRefVO) {
		update(mappers + "updateMetaRef", metaRefVO);
	}

	@Override
	public void insertMetaRef(MetaRefVO metaRefVO) {
		delete(mappers + "insertMetaRef", metaRefVO);

	}

	@Override
	public void updateMergeMetaFromRef(Map<String, String> map) {

		update(mappers + "updateMergeMetaFromRef", map);
	}

	@Override
	public void updateMergeMetaToRef(Map<String, String> map) {
		update(mappers + "updateMergeMetaToRef", map);

	}

	@Override
	public void deleteMetaRef(MetaRefVO metaRefVO) {
		// The delete statement runs through update(), which returns the affected row count the same way.
		update(mappers + "deleteMetaRef", metaRefVO);

	}

	@Override
	public void daleteMergeMetaRef(Map<String, String> map) {
		delete(mappers + "daleteMergeMetaRef", map);

	}

	@Override
	public void deleteMetaMappingFROMRef(int deleteMeta) {
		// Takes the same int id as deleteMetaMappingTORef below; the two differ only in the
		// statement they run.
		delete(mappers + "deleteMetaMappingFROMRef", deleteMeta);

	}

	@Override
	public void deleteMetaMappingTORef(int deleteMeta) {
		delete(mappers + "deleteMetaMappingTORef", deleteMeta);
	}

	@Override
	public List<RefMetaVO> selectRefMetaList(MetaVO metaVO) {
		// Filters with a MetaVO but returns RefMetaVO rows, so the statement's result type, not
		// its parameter type, decides the element type.
		return selectList(mappers + "selectRefMetaList", metaVO);
	}
	@Override
	public List<FileVO> selectMediaFileList(FileVO fileVO) throws Exception {
		return selectList(mappers + "selectMediaFileList", fileVO);
	}

	@Override
	public void insertMetaExistMapping(Map<String, Object> map) {
		// Takes the same Map<String, Object> shape as insertMetaMapping but runs its own
		// statement.
		insert(mappers + "insertMetaExistMapping", map);
	}

}
