/*
 * Fetches one user row by login name for the security service through a mapped select statement.
 */
package com.welreren.security.model.dao;

import com.welreren.common.service.UserServiceImpl;
import com.welreren.core.AbstractDAO;
import com.welreren.security.model.domain.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository("userSecuDao")
public class UserSecuDao extends AbstractDAO {
	private static final Logger logger = LoggerFactory.getLogger(UserServiceImpl.class);
	
	// sql 정보
	private static final String mappers = "com.welreren.common.userMapper.";
	
		
	public User getUsersByID(String username) {
		logger.debug(">> UserDaoImpl = "+mappers+" !!");
		// The statement id is the namespace prefix plus selectUserByID; a null result stays null
		// after the cast.
		return (User) selectOne(mappers+"selectUserByID",username);
	}
	
	
	

}
