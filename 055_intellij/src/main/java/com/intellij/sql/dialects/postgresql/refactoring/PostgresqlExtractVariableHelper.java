package com.intellij.sql.dialects.postgresql.refactoring;

import com.intellij.sql.refactoring.SqlExtractVariableHelper;

/**
 * PostgreSQL's part in extracting a variable: the shared steps.
 */
public class PostgresqlExtractVariableHelper extends SqlExtractVariableHelper {
}
