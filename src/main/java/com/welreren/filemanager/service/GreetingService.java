/*
 * Declares two string lookups, a version check and a title, each able to throw.
 */
package com.welreren.filemanager.service;

public interface GreetingService {
	
	public String versionCheck()  throws Exception;
	public String getTitle()  throws Exception;
	
}
