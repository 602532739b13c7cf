-- MariaDB schema and seed data (safe to load again)
CREATE TABLE IF NOT EXISTS users (
	username VARCHAR(50) NOT NULL PRIMARY KEY,
	password VARCHAR(100) NOT NULL,
	userrole VARCHAR(50) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_info (
	id INT NOT NULL PRIMARY KEY,
	title VARCHAR(200) NOT NULL,
	version VARCHAR(20) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS file_detail (
	idx INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	file_title VARCHAR(200),
	file_type VARCHAR(50),
	file_detail TEXT,
	original_file_name VARCHAR(500),
	stored_file_name VARCHAR(500),
	file_size BIGINT DEFAULT 0,
	crea_dtm DATETIME DEFAULT CURRENT_TIMESTAMP,
	crea_id VARCHAR(50),
	del_gb CHAR(1) DEFAULT 'N',
	opn_gb CHAR(1) DEFAULT 'N',
	down_yn CHAR(1) DEFAULT 'Y'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS meta (
	idx INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	meta VARCHAR(200) NOT NULL,
	display_yn CHAR(1) DEFAULT 'Y',
	crea_dtm DATETIME DEFAULT CURRENT_TIMESTAMP,
	crea_id VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS meta_mapping (
	meta_idx INT NOT NULL,
	file_idx INT NOT NULL,
	crea_dtm DATETIME DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (meta_idx, file_idx)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS meta_ref (
	from_idx INT NOT NULL,
	to_idx INT NOT NULL,
	meta_ref INT NOT NULL DEFAULT 1,
	crea_id VARCHAR(50) NOT NULL,
	crea_dtm DATETIME DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (from_idx, to_idx, crea_id)
) DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO users (username, password, userrole) VALUES ('admin', 'admin', 'ROLE_ADMIN');
INSERT IGNORE INTO sys_info (id, title, version) VALUES (1, 'Meta Document Manager', '1.0');
INSERT IGNORE INTO file_detail (idx, file_title, file_type, file_detail, original_file_name, stored_file_name, file_size, crea_id, opn_gb, down_yn)
	VALUES (1, 'Sample link', 'youtube', 'A sample youtube link', 'https://www.youtube.com/watch?v=sample', 'https://www.youtube.com/watch?v=sample', 0, 'admin', 'Y', 'N');
INSERT IGNORE INTO meta (idx, meta, crea_id) VALUES (1, 'sample', 'admin'), (2, 'youtube', 'admin');
INSERT IGNORE INTO meta_mapping (meta_idx, file_idx) VALUES (1, 1), (2, 1);
INSERT IGNORE INTO meta_ref (from_idx, to_idx, meta_ref, crea_id) VALUES (1, 2, 5, 'admin');
