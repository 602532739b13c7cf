/*
 * Contract for fetching a user by id and for registering or deleting users described by a UserVO.
 */
package com.welreren.common.service;

import com.welreren.common.vo.UserVO;
import com.welreren.security.model.domain.User;

public interface UserService {
	
	public User getUsersByID(String id);
	public int regUser(UserVO uservo);
	public int delUser(UserVO uservo);

}
