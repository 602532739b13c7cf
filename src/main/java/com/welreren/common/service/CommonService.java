/*
 * Contract for looking up file information from a map of parameters.
 */
package com.welreren.common.service;

import java.util.Map;

public interface CommonService {

	Map<String, Object> selectFileInfo(Map<String, Object> map) throws Exception;

}
