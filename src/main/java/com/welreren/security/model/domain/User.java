/*
 * Spring Security user details built from one users row plus a list of Role authorities. Every
 * account-status check returns true, so only the password and the authorities decide access.
 */
package com.welreren.security.model.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * users 테이블의 한 행 (username, password, userrole) 과 권한 목록
 */
public class User implements UserDetails {

	private static final long serialVersionUID = 1L;

	private String username;
	private String password;
	private String userrole;
	/**
	 * Starts as an empty list, so getAuthorities is non-null unless setAuthorities is given null.
	 * The list itself is returned, not a copy.
	 */
	private List<Role> authorities = new ArrayList<Role>();

	@Override
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	@Override
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getUserrole() {
		return userrole;
	}
	public void setUserrole(String userrole) {
		this.userrole = userrole;
	}
	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return authorities;
	}
	public void setAuthorities(List<Role> authorities) {
		this.authorities = authorities;
	}
	@Override
	public boolean isAccountNonExpired() {
		return true;
	}
	@Override
	public boolean isAccountNonLocked() {
		return true;
	}
	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}
	@Override
	public boolean isEnabled() {
		return true;
	}
}
