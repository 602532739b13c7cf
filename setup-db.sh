#!/usr/bin/env bash
# Installs MariaDB when missing, starts it on 127.0.0.1:3306, creates the database and its user and
# loads the schema with seed data. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v mysqld >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
	/etc/init.d/mariadb start >/dev/null
fi
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS metadoc DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'metadoc'@'localhost' IDENTIFIED BY 'metadoc';
CREATE USER IF NOT EXISTS 'metadoc'@'127.0.0.1' IDENTIFIED BY 'metadoc';
GRANT ALL ON metadoc.* TO 'metadoc'@'localhost';
GRANT ALL ON metadoc.* TO 'metadoc'@'127.0.0.1';
SQL
mysql -uroot metadoc < src/main/resources/schema.sql
echo "MariaDB ready: database metadoc on 127.0.0.1:3306"
