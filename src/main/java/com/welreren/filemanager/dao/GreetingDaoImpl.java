/*
 * Reads version and title strings through an injected MyBatis SqlSession, using the file manager
 * mapper namespace.
 */
package com.welreren.filemanager.dao;

import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("greetingDao")
public class GreetingDaoImpl implements GreetingDao {
	@Autowired
	private SqlSession sqlsession;

	private static final String mappers = "com.welreren.filemanager.meta.metaMapper.";

	@Override
	public String versionCheck() {
		// MyBatis selectOne returns null when no row comes back and throws when more than one
		// does.
		return sqlsession.selectOne(mappers + "versioncheck");
	}

	@Override
	public String getTitle() throws Exception {
		return sqlsession.selectOne(mappers + "gettitle");
	}
}
