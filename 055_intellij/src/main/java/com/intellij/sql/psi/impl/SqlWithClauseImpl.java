/*
 * PSI node for the WITH clause of a query; it may carry a RECURSIVE keyword and holds the defining
 * expression. During name resolution it supplies extra declarations, but only when its parent is a
 * query expression.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.SqlWithClause;

public class SqlWithClauseImpl extends SqlCompositeElementImpl implements SqlWithClause, SqlExtraDeclarationsProvider {
  public SqlWithClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    // Dispatches to the generic clause visit rather than a WITH-specific one.
    visitor.visitSqlClause(this);
  }

  public SqlExpression getWithExpression() {
    return findChildByClass(SqlExpression.class);
  }

  @Override
  public boolean isRecursive() {
    // Recursive exactly when a RECURSIVE keyword token is a direct child.
    return findChildByType(SqlCommonKeywords.SQL_RECURSIVE) != null;
  }

  public boolean processExtraDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Under any other parent, returning true offers nothing and lets resolution continue;
    // otherwise the result of processDeclarations decides.
    return !(getParent() instanceof SqlQueryExpression) || processDeclarations(processor, state, lastParent, place);
  }
}
