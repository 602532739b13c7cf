/*
 * Wrapper around a mutable HashMap of request parameters. getMap returns the live map, so changes
 * made through it show in later calls.
 */
package com.welreren.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 요청 파라미터를 담는 Map (CustomMapArgumentResolver 가 채운다).
 */
public class CommandMap {

	Map<String, Object> map = new HashMap<String, Object>();

	public void put(String key, Object value) {
		map.put(key, value);
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public Map<String, Object> getMap() {
		return map;
	}
}
