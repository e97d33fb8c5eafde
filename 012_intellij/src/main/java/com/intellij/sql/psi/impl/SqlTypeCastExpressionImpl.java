/*
 * Models a SQL cast expression in the syntax tree and reports its result as a one-column table
 * type. The column's type comes from the child type element when there is one, otherwise from the
 * inner expression. The operator token is not stored: it is found as the visible leaf just before
 * the type element, so without a type element there is no operator.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeCastExpression;
import com.intellij.sql.psi.SqlTypeElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlTypeCastExpressionImpl extends SqlExpressionImpl implements SqlTypeCastExpression {
  public SqlTypeCastExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    SqlTypeElement elt = getTypeElement();
    // With no type element the cast keeps the inner expression's own type.
    SqlType type = elt != null ? elt.findSqlType() : getExpression().getSqlType();
    // The column name is passed as null, so the single column of the resulting table type is
    // unnamed.
    return SqlTableTypeBase.createType(getExpression(), type, null);
  }

  @Override
  @NotNull
  public SqlExpression getExpression() {
    return findNotNullChildByClass(SqlExpression.class);
  }

  @Override
  @Nullable
  public SqlTypeElement getTypeElement() {
    return (SqlTypeElement)findChildByType(SqlCompositeElementTypes.SQL_TYPE_ELEMENT);
  }

  @Nullable
  public IElementType getOpSign() {
    PsiElement os = getOpSignElement();
    return os == null ? null : os.getNode().getElementType();
  }

  @Override
  @Nullable
  public PsiElement getOpSignElement() {
    SqlTypeElement type = getTypeElement();
    if (type == null) return null;
    return PsiTreeUtil.prevVisibleLeaf(type);
  }
}
