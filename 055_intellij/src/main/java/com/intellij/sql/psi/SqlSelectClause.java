/*
 * A clause made of a list of expressions; SqlQueryExpression exposes it.
 */
package com.intellij.sql.psi;

import java.util.List;

public interface SqlSelectClause extends SqlClause {
  List<SqlExpression> getExpressions();
}
