/*
 * Declares the lookup of server file information, taking and returning a key-value map.
 */
package com.welreren.common.dao;

import java.util.Map;

public interface CommonDao {
		
	// 서버 파일 정보조회 
	public Map<String, Object> selectFileInfo(Map<String, Object> map) throws Exception;
	
}
