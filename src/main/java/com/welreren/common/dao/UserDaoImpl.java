/*
 * Maps the user DAO calls onto statements in the userMapper namespace through AbstractDAO. Each
 * method joins the namespace prefix with a statement id, then returns either the single selected
 * object or the int that AbstractDAO gives back.
 */
package com.welreren.common.dao;

import com.welreren.common.service.UserServiceImpl;
import com.welreren.common.vo.UserVO;
import com.welreren.core.AbstractDAO;
import com.welreren.security.model.domain.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository("userDao")
public class UserDaoImpl extends AbstractDAO implements UserDao {
	private static final Logger logger = LoggerFactory.getLogger(UserServiceImpl.class); 
	private final static String mappers = "com.welreren.common.userMapper.";
	
	@Override
	public User getUsersByID(String username) {
		logger.debug(">> UserDaoImpl = "+mappers+" !!");
		// The selected row is cast to User, so the mapper statement must produce that type.
		return (User) selectOne(mappers + "selectUserByID", username);
	}
	
	@Override
	public int regUser(UserVO uservo) {
		return update(mappers + "reguser", uservo);
	} 
	
	@Override
	public int delUser(UserVO uservo) {
		return delete(mappers + "deluser", uservo);
	}
	
}
