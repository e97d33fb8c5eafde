/*
 * Wraps a table or query expression and adds extra names to resolution based on what it wraps. A
 * wrapped reference offers the declarations of its qualifier, and a wrapped table expression
 * offers the members of its SQL type. Any other wrapped expression adds nothing before the
 * inherited lookup runs.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.impl.SqlExpressionWrapperImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;

public class OraTableReferencingExpression extends SqlExpressionWrapperImpl.TableOrQuery {
  public OraTableReferencingExpression(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * At every step, a false result from the processor ends resolution at once and is passed up to
   * the caller.
   */
  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlExpression expression = getWrappedExpression();
    if (expression instanceof SqlReferenceExpression) {
      // The qualifier is not processed when the lookup came from the reference itself
      // (lastParent), so a name is not resolved against its own qualifier.
      if (expression != lastParent && !SqlImplUtil.processQualifier((SqlReferenceExpression)expression, processor, state, place)) {
        return false;
      }
    }
    else if (expression instanceof SqlTableExpression) {
      // Names inside a table expression resolve to the members of its SQL type, such as its
      // columns, whatever lastParent is.
      if (!SqlImplUtil.processDeclarationsInType(((SqlTableExpression)expression).getSqlType(), processor, state)) {
        return false;
      }
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
