/*
 * Looks up a login name for the security framework and turns the stored account into an
 * authenticated principal. It fetches the user through UserSecuDao, rejects a missing or blank
 * account, and attaches two authorities: the user's stored role first, then ROLE_USER. If the
 * stored role is itself ROLE_USER, the list holds it twice.
 */
package com.welreren.security.model;

import com.welreren.security.model.dao.UserSecuDao;
import com.welreren.security.model.domain.Role;
import com.welreren.security.model.domain.User;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class UserSecuService implements UserDetailsService {

	private static final Logger logger = LoggerFactory.getLogger(UserSecuService.class);
	
	@Resource(name = "userSecuDao")
	private UserSecuDao uDao;
	
	
	public User loadUserByUsername(String username) throws UsernameNotFoundException {
		
		User user = uDao.getUsersByID(username);	
	
		// A null result and a record with an empty or null username are treated alike.
		if (user == null ||user.getUsername() == null || user.getUsername().equals("")) {
            throw new UsernameNotFoundException("User not found !");
        }

        logger.debug("username : '" + username + "', role="+user.getUserrole());
        
    
        // DB User에 있는 userrole을 베이스로 ROLE_USER 추가
        Role role = new Role();
        role.setName(user.getUserrole());
        
        // Granted to every user who is found.
        Role allrole = new Role();
        allrole.setName("ROLE_USER");
		
        List <Role> roles = new ArrayList<>();
        
        roles.add(role);
        roles.add(allrole);
    
        user.setAuthorities(roles);
        
        return user;
        
	}
	
}
