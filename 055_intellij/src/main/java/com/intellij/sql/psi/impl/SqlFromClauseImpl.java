package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * FROM: the tables it names and their columns, then its own names (the aliases) are what the query sees; a name
 * inside FROM sees only the names before it (so that FROM's own references are not resolved to resolve them).
 */
public class SqlFromClauseImpl extends SqlClauseImpl implements SqlFromClause {
  public SqlFromClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlFromClause(this);
  }

  @Override
  public SqlExpression getFromExpression() {
    return findChildByClass(SqlExpression.class);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent,
                                     @NotNull PsiElement place) {
    boolean inside = lastParent != null && lastParent.getParent() == this;
    return (inside || SqlImplUtil.processFromReferences(processor, state, getFromExpression(), place)) &&
           super.processDeclarations(processor, state, lastParent, place);
  }
}
