/*
 * Declares lookup of a User by name, plus register and delete operations taking a UserVO.
 */
package com.welreren.common.dao;

import com.welreren.common.vo.UserVO;
import com.welreren.security.model.domain.User;

public interface UserDao {
	
	User getUsersByID(String username);
	
	public int regUser(UserVO uservo);
	
	public int delUser(UserVO uservo);
	
}
