/*
 * Models an ON clause that names a target table, optionally followed by a column list. From this
 * it derives the target expression and table type. During resolution it offers the target's
 * qualifier or its columns, then the inherited context.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlOnTargetClauseImpl extends SqlClauseImpl implements SqlExtraDeclarationsProvider {
  public SqlOnTargetClauseImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public SqlExpression getTargetExpression() {
    // With a column list such as "t(a, b)", the target is the list's table expression. Without
    // one, it is the first expression child.
    final SqlTableColumnsList columns = findChildByClass(SqlTableColumnsList.class);

    return columns != null ? columns.getTableExpression() : findChildByClass(SqlExpression.class);
  }

  public SqlTableType getTargetType() {
    final SqlExpression expression = getTargetExpression();
    if (expression == null) return SqlTableTypeBase.EMPTY_TABLE;

    final List<SqlReferenceExpression> list = SqlImplUtil.getReferenceList(findChildByClass(SqlTableColumnsList.class));
    final SqlTableType result = SqlTableTypeBase.ensureTableType(expression.getSqlType(), expression);

    // An empty column list keeps the table's own columns. For "t(a, b)", the type is aliased to
    // the names a and b.
    return list.isEmpty() ? result : result.alias(null, SqlImplUtil.toArray(list, SqlNameElement.ARRAY_FACTORY));
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlClause(this);
  }
 
  @Override
  public boolean processExtraDeclarations(final PsiScopeProcessor processor, final ResolveState state, final PsiElement lastParent, final PsiElement place) {
    final SqlExpression expr = getTargetExpression();

    // When the lookup comes from the target itself, or from the column list wrapping it, the
    // target's own declarations are skipped and only the wider context is searched.
    boolean wholeContext = lastParent == (expr != null && expr.getParent() instanceof SqlTableColumnsList ? expr.getParent(): expr);
    final SqlExpression targetExpression = expr;
    if (!wholeContext && targetExpression != null) {
      if (targetExpression instanceof SqlReferenceExpression) {
        // For a plain reference, only what its qualifier exposes is offered; a false result stops
        // resolution.
        if (!SqlImplUtil.processQualifier((SqlReferenceExpression)targetExpression, processor, state, place)) {
          return false;
        }
      }
      else {
        if (targetExpression instanceof PsiNamedElement && !processor.execute(targetExpression, state)) return false;

        SqlType sqlType = targetExpression.getSqlType();
        // Any other target is offered itself if it is named, then its columns if its type is a
        // table.
        if (sqlType instanceof SqlTableType && !SqlImplUtil.processDeclarationsInType((SqlTableType)sqlType, processor, state)) {
          return false;
        }
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
