/*
 * Represents a clause naming a target expression, optionally followed by a column list, and makes
 * the target's names available to resolution. getTargetExpression takes the table expression from
 * a SqlTableColumnsList when there is one, otherwise the first expression child. getTargetType
 * turns that expression into a table type, renamed by the column list, and
 * processExtraDeclarations feeds the target's qualifier, name or columns to a scope processor.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlOnTargetClauseImpl extends SqlClauseImpl implements SqlExtraDeclarationsProvider {
  public SqlOnTargetClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlExpression getTargetExpression() {
    SqlTableColumnsList tableColumnsList = (SqlTableColumnsList)findChildByClass(SqlTableColumnsList.class);
    return tableColumnsList != null ? tableColumnsList.getTableExpression() : (SqlExpression)findChildByClass(SqlExpression.class);
  }

  public SqlTableType getTargetType() {
    SqlExpression targetExpression = getTargetExpression();
    // With no target, the type is the empty table rather than null.
    if (targetExpression == null) return SqlTableTypeBase.EMPTY_TABLE;

    SqlTableColumnsList columnsList = (SqlTableColumnsList)findChildByClass(SqlTableColumnsList.class);
    List<SqlReferenceExpression> referenceList = SqlImplUtil.getReferenceList(columnsList);
    SqlTableType baseType = SqlTableTypeBase.ensureTableType(targetExpression.getSqlType(), targetExpression);
    // A column list such as t(a, b) renames the base columns through alias, with no table name
    // given.
    if (referenceList.isEmpty()) return baseType;
    return baseType.alias(null, referenceList);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlClause(this);
  }

  @Override
  public boolean processExtraDeclarations(PsiScopeProcessor processor,
                                          ResolveState state,
                                          PsiElement lastParent,
                                          PsiElement place) {
    SqlExpression targetExpression = getTargetExpression();
    // The column-list wrapper stands for the target when present, so a lookup coming from inside
    // either form is recognised.
    PsiElement alias = targetExpression != null && targetExpression.getParent() instanceof SqlTableColumnsList ? (SqlTableColumnsList)targetExpression.getParent() : targetExpression;
    // Nothing from the target is offered when the lookup comes from inside the target itself or
    // when there is no target.
    if (lastParent == alias || targetExpression == null) ;
    else if (targetExpression instanceof SqlReferenceExpression) {
      // A plain reference target contributes through its qualifier, and a false result aborts the
      // lookup.
      if (!SqlImplUtil.processQualifier((SqlReferenceExpression)targetExpression, processor, state, place)) return false;
    }
    else {
      // Other targets offer themselves when named, then every column of their table type.
      if (targetExpression instanceof PsiNamedElement && !processor.execute(targetExpression, state)) return false;

      SqlType type = targetExpression.getSqlType();
      if (type instanceof SqlTableType) {
        if (!SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state)) return false;
      }
    }

    // Every path that is not aborted ends with the inherited implicit context declarations.
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
