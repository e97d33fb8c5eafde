/*
 * Represents a CASE expression: visitors are routed to their CASE-expression callback, and its
 * type is always reported as unknown, whatever its branches contain.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlCaseExpression
import com.intellij.sql.psi.SqlVisitor

class SqlCaseExpressionImpl(node: ASTNode) : SqlExpressionBase(node), SqlCaseElementMixin, SqlCaseExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlCaseExpression(this)
  }

  override fun getDasType(): DasType {
    return DasTypeSystemBase.UNKNOWN
  }
}
