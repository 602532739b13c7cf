/*
 * Runs the selectFileInfo statement in the common mapper namespace through AbstractDAO and casts
 * the single result to a string-keyed map.
 */
package com.welreren.common.dao;

import com.welreren.core.AbstractDAO;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository("commonDao")
public class CommonDaoImpl extends AbstractDAO implements CommonDao {
	
	private final static String mappers = "com.welreren.common.commonMapper.";
	
	@Override
	public Map<String, Object> selectFileInfo(Map<String, Object> map) throws Exception{
		return (Map<String, Object>) selectOne(mappers + "selectFileInfo", map);
	}
	
}
