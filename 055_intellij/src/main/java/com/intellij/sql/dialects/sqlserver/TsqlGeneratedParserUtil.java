package com.intellij.sql.dialects.sqlserver;

import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * The runtime of the T-SQL grammar: the generated parsers' helpers.
 */
public class TsqlGeneratedParserUtil extends SqlGeneratedParserUtil {
}
