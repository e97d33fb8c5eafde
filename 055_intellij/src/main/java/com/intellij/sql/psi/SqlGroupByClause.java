/*
 * A clause kind; SqlQueryExpression finds it as a child of its table expression.
 */
package com.intellij.sql.psi;

public interface SqlGroupByClause extends SqlClause {
}
