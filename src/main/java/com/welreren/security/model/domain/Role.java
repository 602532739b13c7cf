/*
 * Granted authority whose authority string is the name set on it; until setName runs, it is null.
 */
package com.welreren.security.model.domain;

import org.springframework.security.core.GrantedAuthority;

public class Role implements GrantedAuthority {

	private static final long serialVersionUID = 1L;

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getAuthority() {
		return name;
	}
}
