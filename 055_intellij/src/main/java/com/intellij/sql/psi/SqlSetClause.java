/*
 * A composite element with no members; unlike the clauses here, it is no SqlClause.
 */
package com.intellij.sql.psi;

public interface SqlSetClause extends SqlCompositeElement {
}
