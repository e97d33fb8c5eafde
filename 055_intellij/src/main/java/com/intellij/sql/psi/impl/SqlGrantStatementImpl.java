/*
 * Represents a GRANT statement and lets the names in its reference list resolve against the object
 * named after ON. The target is the first reference expression to the right of the ON keyword.
 * Resolution that climbs up out of the reference list is routed through that target as a
 * qualifier. All other lookups fall back to the default context handling.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlGrantStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.Nullable;

public class SqlGrantStatementImpl extends SqlCompositeElementImpl implements SqlGrantStatement {
  public SqlGrantStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlGrantStatement(this);
  }

  @Nullable
  public SqlReferenceExpression getTargetContextExpression() {
    // Without an ON keyword there is no target, and this method returns null.
    PsiElement keyword = findChildByType(SqlTokens.SQL_ON);
    if (keyword != null) {
      return SqlImplUtil.getSiblingToTheRightOfType(keyword, SqlReferenceExpression.class, true);
    }
    return null;
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlReferenceExpression contextExpression = getTargetContextExpression();

    // Applies only when the lookup arrives from the reference list and an ON target exists; names
    // listed there are then processed as members of the target.
    if (lastParent instanceof SqlReferenceList && contextExpression != null) {
      return SqlImplUtil.processQualifier(contextExpression, processor, state, place);
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
