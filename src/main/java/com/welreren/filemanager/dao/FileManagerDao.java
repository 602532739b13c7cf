/*
 * Declares the data-access operations for metadata entries, stored files, the mappings that link
 * metadata to files, and references between metadata entries. Reads take a value object or an
 * integer index and return value objects, maps or counts. Most writes take untyped maps whose keys
 * have to match the names the underlying statements read. Several ref operations,
 * selectRefMetaList and insertMetaExistMapping declare no checked exception, unlike the rest.
 */
package com.welreren.filemanager.dao;

import com.welreren.filemanager.vo.FileVO;
import com.welreren.filemanager.vo.MetaRefVO;
import com.welreren.filemanager.vo.MetaVO;
import com.welreren.filemanager.vo.RefMetaVO;

import java.util.List;
import java.util.Map;

public interface FileManagerDao {

	public List<MetaVO> selectMetaList(MetaVO metaVO) throws Exception;

	public List<FileVO> selectFileList(FileVO fileVO) throws Exception;

	public void insertMeta(Map<String, Object> map) throws Exception;

	public void insertFile(Map<String, Object> map) throws Exception;

	/**
	 * Results come back as one map per row, so an empty list means the query found no row for the
	 * given string.
	 */
	public List<Map<String, Integer>> checkMeta(String meta) throws Exception;

	public void insertMetaMapping(Map<String, Object> map) throws Exception;

	/**
	 * The count methods return a primitive int, so the implementation has to unbox whatever the
	 * count query yields.
	 */
	public int selectMetaListCnt(MetaVO metaVO) throws Exception;

	public void updateMergeMetaMapping(Map<String, String> map) throws Exception;

	public void updateMergeMeta(Map<String, String> map) throws Exception;

	public FileVO selectFileDetail(int idx) throws Exception;

	public List<Map<String, MetaVO>> selectMetaListByFile(int idx) throws Exception;

	public void updateFileDetail(Map<String, Object> mapFile) throws Exception;

	public String getTargetMetaIdx() throws Exception;

	/**
	 * Takes both ids as strings rather than ints; the implementation packs them into a map under
	 * the keys meta_idx and file_idx.
	 */
	public List<Map<String, Object>> checkMetaMapping(String meta_idx, String file_idx) throws Exception;

	public void updateFileMetaMapping(Map<String, String> map) throws Exception;

	public void deleteMetaMapping(String meta_idx, String file_idx) throws Exception;

	public void deleteMetaDetail(int meta_id) throws Exception;

	public List<Map<String, Object>> selectMappingListByMetaIdx(int idx) throws Exception;

	public void deleteFileDetail(int file_idx) throws Exception;

	public void deleteMetaMappingByFileIdx(int file_idx) throws Exception;

	public void updateFile(Map<String, Object> mapFile) throws Exception;

	public int selectFileListCnt(FileVO fileVO) throws Exception;

	public List<MetaRefVO> selectMetaRefList(MetaRefVO metaRefVO) throws Exception;

	public void updateMetaRef(MetaRefVO metaRefVO);

	public void insertMetaRef(MetaRefVO metaRefVO);

	public void updateMergeMetaFromRef(Map<String, String> map);

	public void updateMergeMetaToRef(Map<String, String> map);

	public void deleteMetaRef(MetaRefVO metaRefVO);

	public void daleteMergeMetaRef(Map<String, String> map);

	public void deleteMetaMappingFROMRef(int deleteMeta);
	
	public void deleteMetaMappingTORef(int deleteMeta);

	public List<RefMetaVO> selectRefMetaList(MetaVO metaVO);

	public List<FileVO> selectMediaFileList(FileVO fileVO) throws Exception;

	public void insertMetaExistMapping(Map<String, Object> map);

}
