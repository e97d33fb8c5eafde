package com.intellij.sql.psi;

/**
 * A CASE expression.
 */
public interface SqlCaseExpression extends SqlExpression {
  /** Its WHEN ... THEN and ELSE branches. */
  default java.util.List<SqlClause> getBranches() {
    return com.intellij.psi.util.PsiTreeUtil.getChildrenOfTypeAsList(this, SqlClause.class);
  }
}
