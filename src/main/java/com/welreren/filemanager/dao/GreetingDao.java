/*
 * Declares lookups for a version string and a title string.
 */
package com.welreren.filemanager.dao;

public interface GreetingDao {

	public String versionCheck() throws Exception;

	public String getTitle() throws Exception;

}
