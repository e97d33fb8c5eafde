/*
 * Gives an ORDER BY clause name resolution. Inside an expression, the parent's table type supplies
 * the columns that ordering items refer to.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlVisitor;

public class SqlOrderByClauseImpl extends SqlCompositeElementImpl implements SqlOrderByClause {
  public SqlOrderByClauseImpl(final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlOrderByClause(this);
  }

  @Override
  public boolean processImplicitContextDeclarations(final PsiScopeProcessor processor, final ResolveState state, final PsiElement lastParent, final PsiElement place) {
    PsiElement parent = getParent();

    // When the parent is an expression, only its columns are offered and the result returns at
    // once. The inherited context is searched only for other parents.
    if (parent instanceof SqlExpression) {
      SqlTableType ensureTableType = SqlTableTypeBase.ensureTableType(((SqlExpression)parent).getSqlType(), (SqlElement)parent);
      return SqlImplUtil.processDeclarationsInType(ensureTableType, processor, state);
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
