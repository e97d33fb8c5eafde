/*
 * Models an updatability clause whose names resolve against the query expression standing to its
 * left. It falls back to the default context when there is no such expression.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlUpdatabilityClause;
import com.intellij.sql.psi.SqlVisitor;

public class SqlUpdatabilityClauseImpl extends SqlCompositeElementImpl implements SqlUpdatabilityClause {
  public SqlUpdatabilityClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlUpdatabilityClause(this);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // delegate to the query expression to the left, if any
    PsiElement queryExpression = SqlImplUtil.getSiblingToTheLeftOfType(this, SqlQueryExpression.class, false);
    // When a query expression is found, its processDeclarations result is returned directly, so
    // the default context is not consulted as well.
    if (queryExpression instanceof SqlQueryExpression) {
      return queryExpression.processDeclarations(processor, state, lastParent, place);
    }
    // No query expression to the left, so the inherited implicit-context handling applies.
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
