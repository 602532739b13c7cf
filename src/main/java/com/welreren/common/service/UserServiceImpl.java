/*
 * Implements UserService by logging each call at debug level and handing it unchanged to the
 * userDao bean, returning whatever the DAO returns.
 */
package com.welreren.common.service;

import com.welreren.common.dao.UserDao;
import com.welreren.common.vo.UserVO;
import com.welreren.security.model.domain.User;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserServiceImpl implements UserService {
	
	private static final Logger logger = LoggerFactory.getLogger(UserServiceImpl.class);

	/**
	 * Injected by bean name, so the context must hold a bean named userDao.
	 */
	@Resource(name = "userDao")
	private UserDao userDao;


	@Override
	public User getUsersByID(String id) {
		
		logger.debug(">> UserServiceImpl = " + id + " !!");
		return userDao.getUsersByID(id);
	}


	@Override
	public int regUser(UserVO uservo) {
		
		logger.debug(">> UserServiceImpl = " + uservo + " !!");
		// The int result comes straight from the DAO and is not checked here.
		return userDao.regUser(uservo);
	}


	@Override
	public int delUser(UserVO uservo) {
		
		logger.debug(">> UserServiceImpl = " + uservo + " !!");
		return userDao.delUser(uservo);
	}

}
