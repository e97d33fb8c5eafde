package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import kotlin.DeepRecursiveScope

internal class SqlNamedParameterValueExpression(elementType: IElementType) : SqlBinaryExpressionImpl(elementType) {
  /**
   * The type is always taken from the right operand; a missing operand or an untyped operand gives
   * UNKNOWN, never null.
   */
  override suspend fun computeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType? {
    val rOperand = getROperand() ?: return DasTypeSystemBase.UNKNOWN
    return scope.nestedDasType(rOperand)
           ?: DasTypeSystemBase.UNKNOWN
  }
}
