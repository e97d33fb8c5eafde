/*
 * Models an interval literal. It keeps the literal-expression behaviour but always reports the
 * type system's interval type, without looking at the node's element type or its children, as the
 * parent class does.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlIntervalLiteralExpression
import com.intellij.sql.psi.SqlVisitor

open class SqlIntervalLiteralExpressionImpl(node: ASTNode) : SqlLiteralExpressionImpl(node), SqlIntervalLiteralExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlIntervalLiteralExpression(this)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    return typeSystem.intervalType
  }
}
