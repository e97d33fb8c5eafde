/*
 * Reports whether a boolean literal is TRUE or FALSE by checking the element type of its first
 * child node, and gives the dialect type system's boolean type as its type.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlBooleanLiteralExpression
import com.intellij.sql.psi.SqlCommonKeywords

class SqlBooleanLiteralExpressionImpl(node: ASTNode) : SqlLiteralExpressionImpl(node), SqlBooleanLiteralExpression {
  /**
   * Both flags are false when the first child is neither keyword.
   */
  override val isFalse: Boolean
    get() = node.firstChildNode.getElementType() == SqlCommonKeywords.SQL_FALSE

  override val isTrue: Boolean
    get() = node.firstChildNode.getElementType() == SqlCommonKeywords.SQL_TRUE

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType =
    typeSystem.booleanType
}
