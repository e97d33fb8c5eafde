package com.intellij.sql.psi.impl

import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlVisitor

abstract class SqlExpressionBase(elementType: IElementType) : SqlCompositeElementImpl(elementType), SqlExpression {
  /**
   * Any subclass without its own accept is visited as a generic expression.
   */
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlExpression(this)
  }
}
