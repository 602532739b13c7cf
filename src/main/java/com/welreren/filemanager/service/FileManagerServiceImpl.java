package com.welreren.filemanager.service;

import com.welreren.core.FileUtils;
import com.welreren.filemanager.dao.FileManagerDao;
import com.welreren.filemanager.vo.FileVO;
import com.welreren.filemanager.vo.MetaRefVO;
import com.welreren.filemanager.vo.MetaVO;
import com.welreren.filemanager.vo.RefMetaVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("filemanagerservice")
public class FileManagerServiceImpl implements FileManagerService {
	private static final Logger logger = LoggerFactory.getLogger(FileManagerServiceImpl.class);
	
	@Resource(name="fileUtils")
	private FileUtils fileUtils;
	
	@Resource(name="fileManagerDao")
	private FileManagerDao fileManagerDao;
	
	public List<MetaVO> selectMetaList(MetaVO metaVO) throws Exception{
		return fileManagerDao.selectMetaList(metaVO);
	}
	public List<FileVO> selectFileList(FileVO fileVO) throws Exception{
		return fileManagerDao.selectFileList(fileVO);
	}
	
	// 파일 관리  
	public void insertMeta(Map<String, Object> map, HttpServletRequest request) throws Exception{
		
        //======= 파일을 등록합니다.
		List<Map<String, Object>> list = fileUtils.parseInsertFileInfo(map, request);
		logger.debug(">> list : " + list);
		
		// Throws NullPointerException when "uploadfiletype" is absent. For "youtube" any parsed
		// upload list is ignored and one row is stored with the URL as both file names.
		if(map.get("uploadfiletype").equals("youtube")) {
			//파일이 없으면서 youtube 경우 youtubeURL을 input가지고 DB 입력
			
			Map<String, Object> mapFile = new HashMap<String,Object>();
			mapFile.put("file_title", map.get("file_title"));
			mapFile.put("file_type", map.get("file_type"));
			mapFile.put("file_detail", map.get("file_detail"));
			mapFile.put("original_file_name", map.get("youtubeurl"));
			mapFile.put("stored_file_name", map.get("youtubeurl"));
	        // 널을 입력받을 수 없으므로 0 으로 대체
			mapFile.put("file_size", 0);
			mapFile.put("crea_id", map.get("userId"));
			mapFile.put("opn_gb", map.get("opn_gb"));
			mapFile.put("down_yn", "N");
			
			fileManagerDao.insertFile(mapFile);
			
		}else {
			//파일이 있으면 파일정보 DB 입력
			int size = list.size();
			for(int i=0; i<size; i++){
				Map<String, Object> mapFile = list.get(i);
				mapFile.put("file_title", map.get("file_title"));
				mapFile.put("file_type", map.get("file_type"));
				mapFile.put("file_detail", map.get("file_detail"));
				mapFile.put("crea_id", map.get("userId"));
				mapFile.put("opn_gb", map.get("opn_gb"));
				// Uploaded files are downloadable ("Y"), while a youtube link row gets "N".
				mapFile.put("down_yn", "Y");
				fileManagerDao.insertFile(mapFile);
			}
		}
		//======= META 등록 및 META 연결 
		Object obj = map.get("meta");
		// The form sends "meta" as String[] when several values are posted and as String when only
		// one is; both branches run the same check-then-map steps.
		if (obj instanceof String[]) {
            String[] meta = (String[]) map.get("meta");
            List<Map<String,Integer>> checklist = null;
			for(int i=0; i<meta.length; i++) {
				String metaValue = meta[i];
				logger.debug(">> meta : " + metaValue);
				//META 등록
				map.put("meta", metaValue);
				
				checklist = fileManagerDao.checkMeta(metaValue);
				logger.debug("\n>> :::::: checkMeta : " + checklist.size());
				if( checklist.size() > 0) {
					//입력한 META 있는 경우 - 매핑 관계 등록  
					map.put("meta_idx", checklist.get(0).get("idx"));
					fileManagerDao.insertMetaMapping(map);
				}else {
					//입력한 META 없는 경우 - META 및 매핑테이블 등록
					fileManagerDao.insertMeta(map);
					logger.debug(">>meta_idx : " + map.get("meta_idx"));
					fileManagerDao.insertMetaMapping(map);
				}
			}
		}else {
			// A missing "meta" reaches checkMeta as null; a value of any other type throws
			// ClassCastException.
			String metaValue = (String)map.get("meta");
			logger.debug(">> One META : " + metaValue);
			map.put("meta", metaValue);
			
			List<Map<String,Integer>> checklist = fileManagerDao.checkMeta(metaValue);
			logger.debug("\n>> :::::: one checkMeta : " + checklist.size());
			if( checklist.size() > 0) {
				//입력한 META 있는 경우 - 매핑 관계 등록  
				map.put("meta_idx", checklist.get(0).get("idx"));
				fileManagerDao.insertMetaMapping(map);
			}else {
				//입력한 META 없는 경우 - META 및 매핑테이블 등록
				fileManagerDao.insertMeta(map);
				logger.debug(">> One META_IDX : " + map.get("meta_idx"));
				fileManagerDao.insertMetaMapping(map);
			}
		}
	}
	public int selectMetaListCnt(MetaVO metaVO) throws Exception{
		return fileManagerDao.selectMetaListCnt(metaVO);
	}
	public int selectFileListCnt(FileVO fileVO) throws Exception{
		return fileManagerDao.selectFileListCnt(fileVO);
	}
	/**
	 * Folds every meta in idxCheck into targetMeta; an entry equal to targetMeta is skipped. All
	 * idx strings must parse as int or NumberFormatException is thrown partway through, after
	 * earlier merges are applied.
	 */
	public void mergeMeta(String targetMeta, List<String> idxCheck, String userId) throws Exception{
		
		// targetMeta : 타겟 쪽으로는 자신이 기존 가진 Meta 가 남게 됩니다.
		
		for(int i=0; i<idxCheck.size(); i++) {
			// idxCheck를 돌면서 targetMeta 와 비교  
			if( !targetMeta.equals(idxCheck.get(i)) ){
				//같지 않은 경우에 Update 
				//1.META_MAPPING Table Update
				Map<String,String> map = new HashMap<String,String>();
				map.put("targetMeta", targetMeta);
				map.put("sourceMeta",idxCheck.get(i));
				fileManagerDao.updateMergeMetaMapping(map);
				
				//2. META Table 의 Display Yn 처리
				fileManagerDao.updateMergeMeta(map);
				
				//3. META_REF Table 의 toIdx 처리 - Branch로 연결된 from 타겟으로
                MetaRefVO metaRefVO = new MetaRefVO();
                // A 0 on toIdx or fromIdx is the wildcard for selectMetaRefList, so this lists
                // every ref leaving the source meta.
                metaRefVO.setToIdx(0);
                metaRefVO.setFromIdx(Integer.parseInt(idxCheck.get(i)));
                metaRefVO.setCreaId(userId); 
				List<MetaRefVO> list = fileManagerDao.selectMetaRefList(metaRefVO);
				for(int j=0; j<list.size(); j++) {
					metaRefVO.setToIdx(list.get(j).getToIdx());
					metaRefVO.setFromIdx(Integer.parseInt(targetMeta));
					//같은 것이 이미 있는지 체크
		            List<MetaRefVO> checklist = fileManagerDao.selectMetaRefList(metaRefVO);
		            // Redirect the source's outgoing ref only if the target has no identical ref;
		            // otherwise the duplicate is removed.
		            if( checklist.size() == 0 ) {
		            	//같은 것이 체크되지 않을경우 업데이트
						map.put("targetFromMeta", targetMeta);
						map.put("sourceFromMeta",idxCheck.get(i));
						map.put("sourceToMeta",""+list.get(j).getToIdx());
						map.put("crea_id", userId);
						fileManagerDao.updateMergeMetaFromRef(map);
		            }else {
		            	//같은 것이 체크되었으므로 현재 Target META 그대로 남겨두고 나머지 META를 삭제
						map.put("sourceFromMeta",idxCheck.get(i));
						map.put("sourceToMeta",""+list.get(j).getToIdx());
						map.put("crea_id", userId);
						fileManagerDao.daleteMergeMetaRef(map);
		            }
				}
				
				//4. META_REF Table 의 fromIdx 처리 - Branch로 연결된 to 타겟으로
				metaRefVO = new MetaRefVO();
				// Second pass lists every ref pointing into the source meta.
				metaRefVO.setToIdx(Integer.parseInt(idxCheck.get(i)));
				metaRefVO.setFromIdx(0);
				list = fileManagerDao.selectMetaRefList(metaRefVO);
				for(int j=0; j<list.size(); j++) {
					metaRefVO.setToIdx(Integer.parseInt(targetMeta));
					// the other end of an incoming ref is its fromIdx.
					metaRefVO.setFromIdx(list.get(j).getFromIdx());
					//같은 것이 이미 있는지 체크
		            List<MetaRefVO> checklist = fileManagerDao.selectMetaRefList(metaRefVO);
		            if( checklist.size() == 0 ) {
		            	//같은 것이 체크되지 않을경우 업데이트
						map.put("targetToMeta", targetMeta);
						map.put("sourceFromMeta",""+list.get(j).getFromIdx());
						map.put("sourceToMeta",idxCheck.get(i));
						map.put("crea_id", userId);
						fileManagerDao.updateMergeMetaToRef(map);
		            }else {
		            	//같은 것이 체크되었으므로 현재 Target META 그대로 남겨두고 나머지 META를 삭제
						map.put("sourceFromMeta",""+list.get(j).getFromIdx());
						map.put("sourceToMeta",idxCheck.get(i));
						map.put("crea_id", userId);
						fileManagerDao.daleteMergeMetaRef(map);
		            }
				}
			}
		}
	}
	public FileVO selectFileDetail(int idx) throws Exception{
		return fileManagerDao.selectFileDetail(idx);
	}
	public List<Map<String, MetaVO>> selectMetaListByFile(int idx) throws Exception{
		return fileManagerDao.selectMetaListByFile(idx);
	}
	/**
	 * metalist holds the metas mapped to the file before the edit; anything missing from the new
	 * "meta" input is unmapped at the end.
	 */
	public void updateMeta(Map<String, Object> map, List<Map<String, MetaVO>> metalist, HttpServletRequest request) throws Exception{
		//======= 파일을 업데이트 합니다. file detail 과 file 정보는 update / insert(if is_new=Y) 
		logger.debug(">> map(parameters) : " + map);
		List<Map<String, Object>> list = fileUtils.parseUpdateFileInfo(map, request);
		logger.debug(">> list(file result) : " + list);
		map.put("crea_id", map.get("userId"));
		
		// Only the first parsed entry decides whether file details are updated in place; an empty
		// list from parseUpdateFileInfo throws here.
		logger.debug(">> list.get(0).get(\"is_new\") : " + list.get(0).get("is_new"));
		//Update FILE Detail
		//is_new 가 N 인 경우에는  파일정보는 수정하지 않습니다. 
		if(list.get(0).get("is_new").equals("N")) {
			fileManagerDao.updateFile(map);
		}
			
		//is_new 가 Y 인 경우에는 재 업로드 한 경우임 
		//  - 기존에 업로드된 파일 정보는 이전파일로 남기고 신규로 파일정보를 넣는다.
		//파일 상세 정보 신규등록
		//insert Db
		int size = list.size();
		for(int i=0; i<size; i++){
			Map<String, Object> mapFile = list.get(i);
			if( mapFile.get("is_new") != null && mapFile.get("is_new").equals("Y")){
				//기존 파일 상세 정보 수정
				fileManagerDao.updateFileDetail(map);
				
				mapFile.put("file_title", map.get("file_title"));
				mapFile.put("file_type", map.get("file_type"));
				mapFile.put("file_detail", map.get("file_detail"));
				mapFile.put("opn_gb", map.get("opn_gb"));
				mapFile.put("crea_id", map.get("userId"));
				mapFile.put("down_yn", "Y");
				
				fileManagerDao.insertFile(mapFile);
				//100_file_detail File_idx 변경에 대한  Mapping file_idx 도 변경 targetMeta 변수는 신규 생성된 파일 아이디
				Map<String,String> changeMetaMp = new HashMap<String,String>();
				String targetMeta = fileManagerDao.getTargetMetaIdx();
				// The new file's idx is read back from the DAO right after insertFile, so it must
				// stay directly after that insert; this idx replaces map "idx" for every later
				// meta step.
				changeMetaMp.put("targetMeta", targetMeta);
				changeMetaMp.put("sourceMeta",(String)map.get("idx"));
				changeMetaMp.put("crea_id",  (String)map.get("userId"));
				fileManagerDao.updateFileMetaMapping(changeMetaMp);
				//이후 처리는 신규 파일 idx 기준
				map.put("idx", targetMeta);
			}
		}
		
		//======= META 등록 및 META 연결 : META MAPPING 정보 신규로 삭제  OR MAPPING 정보 신규로 등록 
		Object obj = map.get("meta");
		// Lists persist across loop iterations, so a stale mapping result can affect the next
		// value when its meta is missing.
		List<Map<String,Integer>> checkMetalist = new ArrayList<Map<String,Integer>>();
		List<Map<String,Object>> checkMappinglist = new ArrayList<Map<String,Object>>();
		if(obj != null) {
			if (obj instanceof String[]) {
				String[] meta = (String[]) map.get("meta");
				String metaValue = "";
				for(int i=0; i<meta.length; i++) {
					metaValue = meta[i];
					logger.debug(">>meta : " + metaValue);
					//META 존재 체크
					checkMetalist = fileManagerDao.checkMeta(metaValue);
					//META 존재하는 경우는 매핑 존재 체크
					if( checkMetalist.size() > 0) {
						checkMappinglist = fileManagerDao.checkMetaMapping(""+checkMetalist.get(0).get("idx"), (String)map.get("idx"));
					}
					logger.debug("\n>> :::::: checkMeta : " + checkMetalist + ", checkMapping : " + checkMappinglist);
					if( checkMetalist.size() > 0 && checkMappinglist.size() == 0) {
						logger.debug("\n>> :::::: Meta already exist and mapping is not exist ! : meta.size=" + checkMetalist);
						//입력한 META 있고 연결된 META mapping 이 존재하지 않는 경우 - 매핑 관계 등록  
						map.put("meta_idx", checkMetalist.get(0).get("idx"));
						fileManagerDao.insertMetaMapping(map);
					}//입력한 META 있고 연결된 META mapping 이 존재하는 경우 - DO nothing
					else if( checkMetalist.size() > 0 && checkMappinglist.size() > 0) {
						logger.debug("\n>> :::::: Meta already exist and mapping is also exist ! Do nothing ! : meta size=" + checkMetalist.size() + ", mapping size=" + checkMappinglist);
					}//입력한 META 없는 경우 - META 및 매핑테이블 등록
					else if( checkMetalist.size() == 0) {
						logger.debug("\n>> :::::: Meta is not exist : meta size=" + checkMetalist);
						Map<String, Object> metaInsertMap = new HashMap<String, Object>();
						metaInsertMap.put("userId", map.get("userId"));
						metaInsertMap.put("meta", metaValue);
						fileManagerDao.insertMeta(metaInsertMap);
						
						// The new idx is re-read by value rather than taken from the insert, so
						// meta values are assumed unique.
						checkMetalist = fileManagerDao.checkMeta(metaValue);
						logger.debug("\n\n\n>> ::checkMetalist::::" + checkMetalist);
						metaInsertMap.put("meta_idx", ""+checkMetalist.get(0).get("idx"));
						// Uses the possibly replaced idx so the mapping points to the newly
						// inserted file.
						metaInsertMap.put("idx", (String)map.get("idx"));
						logger.debug("\n\n\n>> ::metaInsertMap::::" + map);
						fileManagerDao.insertMetaMapping(metaInsertMap);
					}
				}
			}else if ( obj instanceof String ){
				String metaValue = (String)map.get("meta");
				logger.debug(">> One meta : " + metaValue);
				map.put("meta", metaValue);
				//META 존재 체크
				checkMetalist = fileManagerDao.checkMeta(metaValue);
				//META 존재하는 경우는 매핑 존재 체크
				if( checkMetalist.size() > 0) {
					checkMappinglist = fileManagerDao.checkMetaMapping(""+checkMetalist.get(0).get("idx"), (String)map.get("idx"));
				}
				logger.debug("\n>> :::::: checkMeta : " + checkMetalist + ", checkMapping : " + checkMappinglist);
				if( checkMetalist.size() > 0 && checkMappinglist.size() == 0 ) {
					logger.debug("\n>> :::::: Meta already exist and mapping is not exist ! : meta.size=" + checkMetalist);
					//입력한 META 있고 연결된 META mapping 이 존재하지 않는 경우 - 매핑 관계 등록  
					map.put("meta_idx", checkMetalist.get(0).get("idx"));
					fileManagerDao.insertMetaExistMapping(map);
				}
				//입력한 META 있고 연결된 META mapping 이 존재하는 경우 - DO nothing
				else if( checkMetalist.size() > 0 && checkMappinglist.size() > 0 ) {
					logger.debug("\n>> :::::: Meta already exist and mapping is also exist ! Do nothing ! : meta size=" + checkMetalist + ", mapping size=" + checkMappinglist);
				}
				//입력한 META 없는 경우 - META 및 매핑테이블 등록
				else if( checkMetalist.size() == 0 && checkMappinglist.size() == 0) {
					logger.debug("\n>> :::::: Meta is not exist : meta size=" + checkMetalist);
					fileManagerDao.insertMeta(map);
					logger.debug(">>meta_idx : " + map.get("meta_idx"));
					fileManagerDao.insertMetaMapping(map);
				}
			}
		}
		
		//6. 입력에서 빠진 기존 META 의 매핑을 삭제하고, 남은 매핑이 없으면 META 및 Ref meta 도 삭제한다.
		List<String> delMeta =  checkDeleteMapping(metalist,map.get("meta_idx_org"));
		logger.debug("\n>> :::::: Meta already exist and input mapping is not exist ! delete mapping info ! delMeta=" + delMeta);
		List<Map< String ,Object>> checkMetaMappinglist = null;
		for(int i=0; i<delMeta.size(); i++) {
			checkMetalist = fileManagerDao.checkMeta(delMeta.get(i));
			if( checkMetalist.size() > 0) {
				logger.debug("\n>> :::::: DELETE META MAPPING INFO :::::::: ");
				//1. META - META MAPPING 맵핑 테이블 삭제
				// - param1 : checkMetalist.get(0).get("idx") , param2 : (String)map.get("idx")
				fileManagerDao.deleteMetaMapping(""+checkMetalist.get(0).get("idx"),(String)map.get("idx")); //META MAPPING 맵핑 테이블 삭제 

				//2. META MAPPING 테이블 확인
				checkMetaMappinglist = fileManagerDao.selectMappingListByMetaIdx(checkMetalist.get(0).get("idx"));

				//3. META MAPPING 테이블 없는 경우 - DELETE META, Ref meta 
				if( checkMetaMappinglist.size() == 0) {
					logger.debug("\n>> :::::: DELETE META (IF NO ANY MAPPING) :::::::: ");
					// A meta with no remaining mapping is removed along with refs in both
					// directions.
					fileManagerDao.deleteMetaDetail( checkMetalist.get(0).get("idx"));
					fileManagerDao.deleteMetaMappingFROMRef(checkMetalist.get(0).get("idx"));
					fileManagerDao.deleteMetaMappingTORef(checkMetalist.get(0).get("idx"));
				}
				//META MAPPING 테이블 있는 경우 - DO nothing 
			}
		}
	}
	//파일 삭제
	public void deleteFile(int file_idx) throws Exception{
		logger.debug("\n  ::::::   deleteFile file_idx  :::::: " + file_idx);
		
		List< Map< String ,Object>> checkMetaMappinglist = null; // Mapapping List 를 체크하는 List , Meta 테이블에 있는 META 인덱스를 가지고 META MAPPING 데이터를 판단으로 META Detail Delete
		List<Map<String,MetaVO>> metalist = fileManagerDao.selectMetaListByFile(file_idx); // File Idx를 가진 META 존재를 검색한다.
		logger.debug("\n  ::::::  Check metalist by the file : " + metalist);
		//1. real file delete
		FileVO fVO = fileManagerDao.selectFileDetail(file_idx);
		// The database rows are deleted even when the physical file could not be removed.
		if( fileUtils.deleteRealPathFile(fVO)) {
			logger.debug("\n  :::::: Delete Real Path File  :::::: " + fVO.getOriginalFileName() + "(" + fVO.getStoredFileName() + ")");			
		}
		
		//2. file_detail delete
		fileManagerDao.deleteFileDetail(file_idx);
		
		//3. META MAPPING 테이블 삭제
		fileManagerDao.deleteMetaMappingByFileIdx(file_idx);
		
		// metalist was loaded before the mappings were deleted, so each meta is rechecked here.
		for(int i=0; i<metalist.size(); i++) {
			
			MetaVO metaVo = (MetaVO) metalist.get(i);
			//4. META MAPPING 테이블 확인
			checkMetaMappinglist = fileManagerDao.selectMappingListByMetaIdx(metaVo.getIdx());

			//5. META MAPPING 테이블 없는 경우 - DELETE META
			if( checkMetaMappinglist.size() == 0) {
				logger.debug("\n  :::::: DELETE META (NO MAPPING)  :::::: META:"+ metaVo.getMeta());
				fileManagerDao.deleteMetaDetail(metaVo.getIdx());
			}
		}

		//Ref Meta 는 삭제하지 않는다.
	}
	
	/**
	 * Returns old meta values absent from the input. Null input marks all for removal, String[]
	 * compares each, and a single String compares against that one value.
	 */
	private List<String> checkDeleteMapping(List<Map<String,MetaVO>> orgMetaList,Object inputMetaObject) {
		
		List<String> reStrArry = new ArrayList<String>();
		
		String orgMetaValue = "";
		if ( inputMetaObject instanceof String[] ) {
			logger.debug("  :::::: checkdeleteMapping Multi meta : " + inputMetaObject);
			String[] inputMetaStringArry = (String[])inputMetaObject;
            boolean delMetaBoolean =  true; // default : meta 삭제 
			for(int i=0; i<orgMetaList.size(); i++) {
				delMetaBoolean = true; //새로운 reset
				logger.debug(">>  ::::::  orgMetalist.get(" + i + ") = " + ((MetaVO) orgMetaList.get(i)).getMeta());
				orgMetaValue = ((MetaVO) orgMetaList.get(i)).getMeta();
				for(int j=0; j<inputMetaStringArry.length; j++) {
					if(orgMetaValue.equals(inputMetaStringArry[j])) {
						//원래 있던 META와 입력한 META 같은 것이 존재 한다면 저장 하지 않습니다. 
						delMetaBoolean = false; // meta 삭제 안함 
						break;
					}
				}
	            // delMetaBoolean : meta 삭제  여부 판단. 삭제대상 meta 를 String 저장
				if( delMetaBoolean == true){
					reStrArry.add(orgMetaValue);
				}
			}
		}
		else if( inputMetaObject == null) {
			for(int i=0; i<orgMetaList.size(); i++) {
				logger.debug("\n>>  ::::::  orgMetalist.get(i) = " + ((MetaVO) orgMetaList.get(i)).getMeta());
				orgMetaValue = ((MetaVO) orgMetaList.get(i)).getMeta();
                //전체 삭제 대상 Meta 리스트 생성
				reStrArry.add(orgMetaValue);
			}
		}
		else
		{
			String inputMetaValue = (String)inputMetaObject;
			logger.debug(">> checkdeleteMapping One meta : " + inputMetaObject);
			for(int i=0; i<orgMetaList.size(); i++) {
				logger.debug("\n  :::::: orgMetalist.get(i) = " + ((MetaVO) orgMetaList.get(i)).getMeta());
				orgMetaValue = ((MetaVO) orgMetaList.get(i)).getMeta();
				if(!orgMetaValue.equals(inputMetaValue)) {
                    //입력한 META 와 다른 기존 META 를 삭제 대상 리스트에 추가
					reStrArry.add(orgMetaValue);
				}
			}
		}
		
		return reStrArry;
	}
	public List<MetaRefVO> selectMetaRefList(MetaRefVO metaRefVO) throws Exception{
		return fileManagerDao.selectMetaRefList(metaRefVO);
	}
	public void updateMetaRef(MetaRefVO metaRefVO) {
		fileManagerDao.updateMetaRef(metaRefVO);
	}
	
	public void deleteMetaRef(MetaRefVO metaRefVO) {
		fileManagerDao.deleteMetaRef(metaRefVO);
	}
	public void insertMetaRef(MetaRefVO metaRefVO) {
		fileManagerDao.insertMetaRef(metaRefVO);
	}
	public List<Map<String,Integer>> checkMeta(String meta) throws Exception {
		return fileManagerDao.checkMeta(meta);
	}
	
	// 동영상 링크 및 VIEWER  
	public List<RefMetaVO> selectRefMetaList(MetaVO metaVO) {
		return fileManagerDao.selectRefMetaList(metaVO);
	}
	public List<FileVO> selectMediaFileList(FileVO fileVO)  throws Exception{
		return fileManagerDao.selectMediaFileList(fileVO);
	}
	

}
