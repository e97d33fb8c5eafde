package com.intellij.sql.psi;

public interface SqlQueryExpression extends SqlResultSetExpression {
  SqlSelectClause getSelectClause();

  SqlTableExpression getTableExpression();

  /** The GROUP BY clause of its table expression. */
  default SqlGroupByClause getGroupByClause() {
    return com.intellij.psi.util.PsiTreeUtil.getChildOfType(getTableExpression(), SqlGroupByClause.class);
  }
}
