/*
 * A composite element that gives the expressions it holds as a list.
 */
package com.intellij.sql.psi;

import java.util.List;

public interface SqlExpressionList extends SqlCompositeElement {
  List<SqlExpression> getExpressionList();
}
