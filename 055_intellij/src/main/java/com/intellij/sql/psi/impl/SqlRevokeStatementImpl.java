/*
 * Models a REVOKE statement whose ON object supplies the context for names in its reference list.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlRevokeStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.Nullable;

public class SqlRevokeStatementImpl extends SqlCompositeElementImpl implements SqlRevokeStatement {
  public SqlRevokeStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlRevokeStatement(this);
  }

  @Nullable
  public SqlReferenceExpression getTargetContextExpression() {
    // The ON object is the reference expression found to the right of the ON keyword; with no ON
    // keyword there is none.
    PsiElement onElement = findChildByType(SqlTokens.SQL_ON);

    if (onElement != null) {
      return SqlImplUtil.getSiblingToTheRightOfType(onElement, SqlReferenceExpression.class, true);
    }

    return null;
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    SqlReferenceExpression contextExpression = getTargetContextExpression();

    // A name inside the reference list resolves only as if qualified by the ON object. Any other
    // lookup, and a statement with no ON object, uses the inherited implicit context.
    if (lastParent instanceof SqlReferenceList && contextExpression != null) {
      return SqlImplUtil.processQualifier(contextExpression, processor, state, place);
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
