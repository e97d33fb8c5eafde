/*
 * Describes a single DML instruction such as an INSERT target with an optional column list, giving
 * its target expression, target columns and target table type. getTargetExpression and
 * getTargetType both prefer a column list child when one exists, and the column list renames the
 * table type's columns. During resolution the target's qualifier or columns and the USING clause's
 * table columns are offered to the processor before the parent's declarations.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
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
  public SqlDmlInstructionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlExpression getTargetExpression() {
    SqlTableColumnsList columnsList = findChildByClass(SqlTableColumnsList.class);
    // With a column list, as in "INSERT INTO t (a, b)", the target is the list's table expression
    // t; without one it is the first expression child.
    return columnsList != null ? columnsList.getTableExpression() : findChildByClass(SqlExpression.class);
  }

  @NotNull
  public List<SqlReferenceExpression> getTargetColumnReferences() {
    SqlTableColumnsList columnsList = findChildByClass(SqlTableColumnsList.class);
    // A missing column list is passed through as null to the helper, which returns the reference
    // list used as the target columns.
    return SqlImplUtil.getReferenceList(columnsList);
  }

  @Override
  public SqlTableType getTargetType() {
    SqlExpression targetExpression = getTargetExpression();
    // Without a target expression the result is an empty table type rather than null.
    if (targetExpression == null) return SqlTableTypeBase.EMPTY_TABLE;

    SqlTableColumnsList columnsList = findChildByClass(SqlTableColumnsList.class);
    List<SqlReferenceExpression> list = SqlImplUtil.getReferenceList(columnsList);

    SqlType exprType = targetExpression.getSqlType();
    // The expression's type is coerced into a table type, so a target with a scalar or unknown
    // type still yields a table type to alias.
    SqlTableType treated = SqlTableTypeBase.ensureTableType(exprType, targetExpression);

    if (list.isEmpty()) return treated;
    // For "INSERT INTO t (a, b)", the table type of t is aliased with no new name and the names a
    // and b; with no column list the coerced type is returned unchanged.
    return treated.alias(null, SqlImplUtil.toArray(list, SqlNameElement.ARRAY_FACTORY));
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDmlInstruction(this);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlExpression expr = getTargetExpression();

    //it should be preserved from processing columnList and checking QualifierExpression
    //insert into table foo (bar,<caret>)
    PsiElement holder = expr != null && expr.getParent() instanceof SqlTableColumnsList ? ((SqlTableColumnsList)expr.getParent()) : expr;

    // Target declarations are skipped when resolution comes from the holder itself or from a query
    // expression, such as the SELECT of an INSERT ... SELECT.
    if (lastParent != holder) {
      if (expr != null && !(lastParent instanceof SqlQueryExpression)) {
        if (expr instanceof SqlReferenceExpression) {
          // A reference target offers only its qualifier's declarations; any other target with a
          // table type offers its columns directly.
          if (!SqlImplUtil.processQualifier((SqlReferenceExpression)expr, processor, state, place)) return false;
        }
        else {
          SqlType type = expr.getSqlType();
          if (type instanceof SqlTableType) {
            if (!SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state)) return false;
          }
        }
      }
    }

    SqlUsingClause usingClause =  PsiTreeUtil.findChildOfType(this, SqlUsingClause.class);
    // Columns of the USING clause's table are offered except when resolving inside that clause,
    // and a false result from the processor stops the search.
    if (usingClause != null && lastParent != usingClause) {
      SqlExpression child = PsiTreeUtil.getChildOfType(usingClause, SqlExpression.class);
      SqlType usingType = child == null ? null : child.getSqlType();
      if (usingType instanceof SqlTableType && !SqlImplUtil.processDeclarationsInType((SqlTableType)usingType, processor, state)) {
        return false;
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
