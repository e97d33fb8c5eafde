/*
 * Gives the PSI node for an INSERT statement its visitor dispatch and name resolution. During
 * resolution it first offers the declarations of its query expression child, the source of the
 * inserted rows, and then falls through to the inherited statement context.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlInsertStatementImpl extends SqlDmlStatementImpl implements SqlInsertStatement {
  public SqlInsertStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlInsertStatement(this);
  }

  @Override
  public boolean processImplicitContextDeclarations(final PsiScopeProcessor processor, final ResolveState state, final PsiElement lastParent, final PsiElement place) {
    // Takes the first query expression child; it may be absent, for example when the statement has
    // no query part.
    SqlQueryExpressionImpl valuesOwner = findChildByClass(SqlQueryExpressionImpl.class);

    // Skips the query when the lookup is coming up from inside it, since that subtree has already
    // processed its own declarations; a false result from the query stops resolution at once.
    if (lastParent != valuesOwner && valuesOwner != null) {
      if (!valuesOwner.processDeclarations(processor, state, lastParent, place)) return false;
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
