/*
 * Base for DAO classes. Each method passes a mapper statement id and an optional parameter object
 * to the autowired SqlSessionTemplate and returns its result, so subclasses name statements and
 * never handle sessions themselves.
 */
package com.welreren.core;

import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 공통 DAO : 주입된 SqlSessionTemplate 에 mapper statement 실행을 넘긴다.
 */
public abstract class AbstractDAO {

	@Autowired
	private SqlSessionTemplate sqlSession;

	/**
	 * MyBatis selectOne gives null for zero rows and throws when the statement returns more than
	 * one row.
	 */
	public Object selectOne(String queryId) {
		return sqlSession.selectOne(queryId);
	}

	public Object selectOne(String queryId, Object params) {
		return sqlSession.selectOne(queryId, params);
	}

	@SuppressWarnings("rawtypes")
	public List selectList(String queryId, Object params) {
		return sqlSession.selectList(queryId, params);
	}

	public int insert(String queryId, Object params) {
		return sqlSession.insert(queryId, params);
	}

	public int update(String queryId, Object params) {
		return sqlSession.update(queryId, params);
	}

	public int delete(String queryId, Object params) {
		return sqlSession.delete(queryId, params);
	}
}
