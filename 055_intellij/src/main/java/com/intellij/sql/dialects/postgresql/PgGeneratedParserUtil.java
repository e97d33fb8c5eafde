package com.intellij.sql.dialects.postgresql;

import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * The PostgreSQL grammar's helpers: the shared SQL ones.
 */
public class PgGeneratedParserUtil extends SqlGeneratedParserUtil {
}
