#!/usr/bin/env bash
# Installs MariaDB when missing, starts it on 127.0.0.1:3306, creates the database (and metadoc_test
# for the tests) and its user and loads the schema with seed data into both. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v mysqld >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
	/etc/init.d/mariadb start >/dev/null
fi
for db in metadoc metadoc_test; do
	mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS $db DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'metadoc'@'localhost' IDENTIFIED BY 'metadoc';
CREATE USER IF NOT EXISTS 'metadoc'@'127.0.0.1' IDENTIFIED BY 'metadoc';
GRANT ALL ON $db.* TO 'metadoc'@'localhost';
GRANT ALL ON $db.* TO 'metadoc'@'127.0.0.1';
SQL
	mysql -uroot $db < src/main/resources/schema.sql
done
echo "MariaDB ready: databases metadoc and metadoc_test on 127.0.0.1:3306"
