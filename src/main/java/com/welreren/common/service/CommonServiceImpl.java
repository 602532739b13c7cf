/*
 * Spring service bean registered as commonService that passes the file-info lookup map straight to
 * the injected commonDao and returns its result unchanged.
 */
package com.welreren.common.service;

import com.welreren.common.dao.CommonDao;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("commonService")
public class CommonServiceImpl implements CommonService {

	@Resource(name = "commonDao")
	private CommonDao commonDao;

	@Override
	public Map<String, Object> selectFileInfo(Map<String, Object> map) throws Exception {
		return commonDao.selectFileInfo(map);
	}
}
