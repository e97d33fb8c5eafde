/*
 * Models a data-changing SQL statement that targets a table, optionally through a column list. The
 * target expression is the table inside that list, or else the first expression child. When
 * columns are listed, the target's table type is re-aliased to those column references. During
 * name resolution it offers declarations from the target, then from a USING clause, then from a
 * nested query, and finally from the parent class. It stops as soon as any of these returns false.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUsingClause;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlDmlInstructionImpl extends SqlCompositeElementImpl implements SqlDmlInstruction {
  public SqlDmlInstructionImpl(@NotNull final ASTNode node) {
    super(node);
  }
  @Override
  public SqlExpression getTargetExpression() {
    SqlTableColumnsList list = findChildByClass(SqlTableColumnsList.class);
    // A column list wraps the table expression, so the table is taken from the list; without a
    // list the first expression child is the target.
    return list != null ? list.getTableExpression() : findChildByClass(SqlExpression.class);
  }

  @NotNull
  public List<SqlReferenceExpression> getTargetColumnReferences() {
    return SqlImplUtil.getReferenceList(findChildByClass(SqlTableColumnsList.class));
  }

  @Override
  public SqlTableType getTargetType() {
    SqlExpression target = getTargetExpression();
    // No target gives the shared empty table type rather than null.
    if (target == null) return SqlTableTypeBase.EMPTY_TABLE;
    List<SqlReferenceExpression> columns = SqlImplUtil.getReferenceList(findChildByClass(SqlTableColumnsList.class));
    SqlTableType type = SqlTableTypeBase.ensureTableType(target.getSqlType(), target);
    // With listed columns, the type is re-aliased to those references with a null name; otherwise
    // the target's own type is returned.
    return columns.isEmpty() ? type : type.alias(null, columns);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDmlInstruction(this);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    SqlExpression target = getTargetExpression();

    // When the target sits inside a column list, that list is what lastParent will be while
    // resolving from within it, so the list is used for the comparison.
    PsiElement targetExpression = target != null && target.getParent() instanceof SqlTableColumnsList ? (SqlTableColumnsList) target.getParent() : target;
    // Target declarations are skipped when resolution starts inside the target itself or inside a
    // nested query.
    if (lastParent != targetExpression && target != null && !(lastParent instanceof SqlQueryExpression)) {
      if (target instanceof SqlReferenceExpression) {
        // A reference target is resolved through its qualifier; any other target offers the
        // columns of its table type.
        if (!SqlImplUtil.processQualifier((SqlReferenceExpression)target, processor, state, place)) return false;
      }
      else {
        SqlType type = target.getSqlType();
        if (type instanceof SqlTableType && !SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state)) return false;
      }
    }

    SqlUsingClause usingClause = PsiTreeUtil.findChildOfType(this, SqlUsingClause.class);
    // Names inside the USING clause do not see the clause's own table.
    if (usingClause != null && lastParent != usingClause) {
      SqlExpression table = PsiTreeUtil.getChildOfType(usingClause, SqlExpression.class);
      SqlType type = table == null ? null : table.getSqlType();
      if (type instanceof SqlTableType && !SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state)) return false;
    }

    SqlQueryExpression select = PsiTreeUtil.findChildOfType(this, SqlQueryExpression.class);
    // A nested query is asked for its declarations unless resolution is already coming from inside
    // it.
    if (lastParent != select && select != null && !select.processDeclarations(processor, state, lastParent, place)) return false;

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
