package com.intellij.sql.dialects.mysql.refactoring;

import com.intellij.sql.refactoring.SqlExtractVariableHelper;

/**
 * The MySQL dialect's extract-variable helper.
 */
public class MysqlExtractVariableHelper extends SqlExtractVariableHelper {
}
