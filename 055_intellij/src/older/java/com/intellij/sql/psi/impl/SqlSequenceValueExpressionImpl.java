/*
 * Types a sequence-value expression as always INTEGER, without looking at the node's children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;

/**
 * NEXT VALUE FOR a sequence: an integer.
 */
public class SqlSequenceValueExpressionImpl extends SqlCompositeElementImpl implements SqlExpression {
  public SqlSequenceValueExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlType getSqlType() {
    return SqlType.INTEGER;
  }
}
