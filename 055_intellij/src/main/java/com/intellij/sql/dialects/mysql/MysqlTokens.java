/*
 * Combines the MySQL keyword sets and adds two MySQL-only token types, the "#" line comment and
 * the custom statement delimiter.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface MysqlTokens extends MysqlReservedKeywords, MysqlOptionalKeywords {

  SqlTokenType MYSQL_LINE_COMMENT = SqlTokenRegistry.getType("# MYSQL_LINE_COMMENT");

  SqlTokenType MYSQL_DELIMITER_TOKEN = SqlTokenRegistry.getType("//");
}
