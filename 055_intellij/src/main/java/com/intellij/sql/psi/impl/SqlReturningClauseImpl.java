/*
 * Gives a RETURNING clause of a DML statement its name scope and its row type. Names inside the
 * clause can resolve to columns of the statement's target when that target has a table type,
 * before the inherited implicit context is searched.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.types.DasType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReturningClause;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;

public class SqlReturningClauseImpl extends SqlCompositeElementImpl implements SqlReturningClause {
  public SqlReturningClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  /** The target of the DML instruction this clause returns from. */
  public SqlExpression getTargetExpression() {
    // Null when the parent is not a DML instruction.
    return getParent() instanceof SqlDmlInstruction ? ((SqlDmlInstruction)getParent()).getTargetExpression() : null;
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    PsiElement parent = getParent();
    // Unlike getTargetExpression, this path requires a DML parent; with assertions enabled any
    // other parent fails here.
    assert parent instanceof SqlDmlInstruction;

    SqlExpression tgtExpr = ((SqlDmlInstruction)parent).getTargetExpression();

    // The target is skipped when the lookup came up through it, and a target without a table type
    // adds nothing; a false from the column search ends the lookup before the inherited context is
    // tried.
    if (tgtExpr != null && tgtExpr != lastParent) {
      SqlType mainType = tgtExpr.getSqlType();
      if (mainType instanceof SqlTableType) {
        if (!SqlImplUtil.processDeclarationsInType((SqlTableType)mainType, processor, state)) return false;
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }

  /** The rows the clause returns: a column for each of its expressions, as a select list's. */
  @Override
  public DasType getDasType() {
    return SqlTableTypeBase.ensureTableType(SqlImplUtil.getSelectType(PsiTreeUtil.getChildrenOfTypeAsList(this, SqlExpression.class)), this);
  }
}
