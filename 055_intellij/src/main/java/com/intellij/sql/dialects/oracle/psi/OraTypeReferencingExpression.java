/*
 * Represents an Oracle expression built around a type reference child. The expression's SQL type
 * is the type that reference points to, and the reference's qualifier is offered to name lookup
 * from anywhere other than the reference itself.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;

public class OraTypeReferencingExpression extends SqlExpressionImpl {
  public OraTypeReferencingExpression(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Simply returns the type of the type reference child, so this expression has whatever type that
   * reference resolves to.
   */
  @NotNull
  @Override
  public SqlType getSqlType() {
    return getTypeReference().getSqlType();
  }

  @NotNull
  public SqlReferenceExpression getTypeReference() {
    return (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
  }

  /**
   * The qualifier of the type reference is offered only when the lookup did not start in that
   * reference. A false result ends resolution before the inherited context is searched.
   */
  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlReferenceExpression typeReference = getTypeReference();
    if (typeReference != lastParent && !SqlImplUtil.processQualifier(typeReference, processor, state, place)) return false;
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
