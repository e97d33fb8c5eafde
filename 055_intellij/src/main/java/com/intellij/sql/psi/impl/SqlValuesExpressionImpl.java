/*
 * Expression node for a VALUES list. Its type is a table type derived from its first top-level
 * expression. processExpressions walks the top-level elements and hands only the SqlExpression
 * ones to the caller's processor. getSqlType reuses that walk with a find-first processor.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlValuesExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.CommonProcessors;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;

public class SqlValuesExpressionImpl extends SqlExpressionImpl implements SqlValuesExpression {
  public SqlValuesExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlValuesExpression(this);
  }

  @NotNull
  public SqlType getSqlType() {
    CommonProcessors.FindFirstProcessor<SqlExpression> processor = new CommonProcessors.FindFirstProcessor<SqlExpression>();
    processExpressions(processor);
    
    SqlExpression firstExpr = processor.getFoundValue();
    // With no expressions the type is EMPTY_TABLE; otherwise the first expression's type goes to
    // ensureTableType together with that expression.
    return firstExpr == null ? SqlTableTypeBase.EMPTY_TABLE : SqlTableTypeBase.ensureTableType(firstExpr.getSqlType(), firstExpr);
  }

  public boolean processExpressions(final Processor<SqlExpression> processor) {
    return SqlUtil.processTopLevelElements(this, new Processor<SqlElement>() {
      public boolean process(SqlElement element) {
        // Non-expression elements yield true so the walk moves past them; for expressions the
        // caller's processor result is passed back.
        return !(element instanceof SqlExpression) || processor.process((SqlExpression)element);
      }
    });
  }
}
