/*
 * A clause kind with no members; SqlVisitor routes it to visitSqlClause.
 */
package com.intellij.sql.psi;

public interface SqlIntoClause extends SqlClause {
}
