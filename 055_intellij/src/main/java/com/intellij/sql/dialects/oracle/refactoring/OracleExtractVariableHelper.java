package com.intellij.sql.dialects.oracle.refactoring;

import com.intellij.sql.refactoring.SqlExtractVariableHelper;

/**
 * Extracting a variable in Oracle text: the shared helper's way.
 */
public class OracleExtractVariableHelper extends SqlExtractVariableHelper {
}
