/*
 * Types a named parameter value expression by the type of its right operand, so the left side
 * never affects the result.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import kotlin.DeepRecursiveScope

internal class SqlNamedParameterValueExpression(node: ASTNode) : SqlBinaryExpressionImpl(node), SqlDasTypeAwareDeepRecursiveElement {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    val rOperand = getROperand() ?: return DasTypeSystemBase.UNKNOWN
    // The operand's type comes through the deep recursive scope, and a null result becomes the
    // unknown type.
    return nestedDasType(rOperand)
           ?: DasTypeSystemBase.UNKNOWN
  }
}
