/*
 * A clause kind that adds no members to SqlClause.
 */
package com.intellij.sql.psi;

public interface SqlReturnsClause extends SqlClause {
}
