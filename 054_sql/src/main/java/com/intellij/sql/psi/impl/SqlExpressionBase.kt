package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlType
import com.intellij.sql.psi.SqlVisitor

abstract class SqlExpressionBase(node: ASTNode) : SqlCompositeElementImpl(node), SqlExpression {
  /**
   * Any subclass without its own accept is visited as a generic expression.
   */
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlExpression(this)
  }

  /**
   * 055's callers ask the older type: the node's type where it is one of 055's types.
   */
  override fun getSqlType(): SqlType = dasType as? SqlType ?: SqlType.UNKNOWN
}
