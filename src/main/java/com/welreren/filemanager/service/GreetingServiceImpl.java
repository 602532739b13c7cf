/*
 * Answers each lookup by returning the injected DAO's result unchanged.
 */
package com.welreren.filemanager.service;

import com.welreren.filemanager.dao.GreetingDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("greetingservice")
public class GreetingServiceImpl implements GreetingService {

	/**
	 * Spring injects this by bean name, so a DAO bean with that exact name must exist.
	 */
	@Resource(name="greetingDao")
	private GreetingDao greetingdao;
	
	public String versionCheck() throws Exception{
		return greetingdao.versionCheck();
		
	}
	public String getTitle() throws Exception{
		return greetingdao.getTitle();
	}

}
