/*
 * A clause kind with no members; SqlVisitor sends it to visitSqlOrderByClause.
 */
package com.intellij.sql.psi;

public interface SqlOrderByClause extends SqlClause {
}
