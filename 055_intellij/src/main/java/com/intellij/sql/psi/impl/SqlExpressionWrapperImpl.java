/*
 * Wraps a single SQL expression and forwards its SQL type from the inner element it wraps.
 * getWrappedExpression walks the children, descending through nested wrappers, and asks the
 * transformTarget hook to turn a child into the wrapped value. Select unwraps a select statement
 * to its query expression, while TableOrQuery accepts only references, queries or table
 * expressions.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlExpressionWrapperImpl<T extends SqlExpression> extends SqlExpressionImpl {
   public SqlExpressionWrapperImpl(@NotNull ASTNode node) {
      super(node);
   }

   public @NotNull SqlType getSqlType() {
      T expression = this.getWrappedExpression();
      // When nothing is wrapped, the type is UNKNOWN rather than null.
      return expression == null ? SqlType.UNKNOWN : expression.getSqlType();
   }

   // Returns the first child accepted by transformTarget, stepping into nested wrappers.
   public @Nullable T getWrappedExpression() {
      for(PsiElement child = this.getFirstChild(); child != null; ) {
         // A nested wrapper is never returned itself; the walk continues among that wrapper's
         // children instead and ends when they run out.
         if (child instanceof SqlExpressionWrapperImpl) {
            child = child.getFirstChild();
         } else {
            T t = this.transformTarget(child);
            if (t != null) {
               return t;
            }
            // A child the hook rejects is passed over in favour of its next sibling.
            child = child.getNextSibling();
         }
      }

      return null;
   }

   protected T transformTarget(PsiElement child) {
      // The default hook accepts any SQL expression child as it is; anything else gives null, so
      // the walk moves on.
      return child instanceof SqlExpression ? (T)child : null;
   }

   public static class Select extends SqlExpressionWrapperImpl<SqlQueryExpression> {
      public Select(@NotNull ASTNode node) {
         super(node);
      }

      protected SqlQueryExpression transformTarget(PsiElement child) {
         // A select statement child yields its query expression, so the wrapper's type comes from
         // the query; any other child is rejected.
         return child instanceof SqlSelectStatement ? ((SqlSelectStatement)child).getQueryExpression() : null;
      }
   }

   public static class TableOrQuery extends SqlExpressionWrapperImpl<SqlExpression> {
      public TableOrQuery(@NotNull ASTNode node) {
         super(node);
      }

      protected SqlExpression transformTarget(PsiElement child) {
         // A child that is not a reference, query or table expression is rejected, even when it is
         // some other kind of SQL expression.
         return !(child instanceof SqlReferenceExpression) && !(child instanceof SqlQueryExpression) && !(child instanceof SqlTableExpression) ? null : (SqlExpression)child;
      }
   }
}
