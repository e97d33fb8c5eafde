/*
 * Represents a list of SQL expressions and exposes its direct expression children, in tree order,
 * to visitors and callers.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlExpressionListImpl extends SqlCompositeElementImpl implements SqlExpressionList {
   public SqlExpressionListImpl(@NotNull ASTNode node) {
      super(node);
   }

   public void accept(SqlVisitor visitor) {
      visitor.visitSqlExpressionList(this);
   }

   public List<SqlExpression> getExpressionList() {
      // Only direct children count, so expressions nested inside them are not collected; an empty
      // list comes back when there are none.
      return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlExpression.class);
   }
}
