/*
 * Form object for registering or deleting a user. Every field starts as an empty string rather
 * than null, and search holds the search term shown after the action.
 */
package com.welreren.common.vo;

/**
 * 유저 등록/삭제 폼 (search : 처리 후 보여줄 검색어)
 */
public class UserVO {

	private String username = "";
	private String password = "";
	private String userrole = "";
	private String search = "";

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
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
	public String getSearch() {
		return search;
	}
	public void setSearch(String search) {
		this.search = search;
	}
	@Override
	public String toString() {
		// The password is left out, so printing the form never writes it to a log.
		return "UserVO [username=" + username + ", userrole=" + userrole + ", search=" + search + "]";
	}
}
