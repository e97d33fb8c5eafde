/*
 * Declares an SQL refactoring helper class with no members.
 */
package com.intellij.sql.refactoring;

public class SqlExtractVariableHelper {
}
