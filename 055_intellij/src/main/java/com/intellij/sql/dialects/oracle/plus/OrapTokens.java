package com.intellij.sql.dialects.oracle.plus;

import com.intellij.sql.dialects.oracle.OracleTokens;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;

/**
 * The tokens of SQL*Plus scripts: Oracle's, the SQL*Plus command words (OrapTypes) and the delimiter token that ends a
 * command's line.
 */
public interface OrapTokens extends OracleTokens, OrapTypes {
  SqlTokenType ORAP_DELIMITER_TOKEN = SqlTokens.ORAP_DELIMITER_TOKEN;
}
