/*
 * The value expression's type is taken from its right operand, falling back to the unknown type.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import kotlin.DeepRecursiveScope

internal class SqlNamedParameterValueExpression(elementType: IElementType) : SqlBinaryExpressionImpl(elementType) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType {
    // The unknown type is returned both when the right operand is missing and when its type cannot
    // be computed.
    val rOperand = rOperand ?: return DasTypeSystemBase.UNKNOWN
    return nestedDasType(rOperand) ?: DasTypeSystemBase.UNKNOWN
  }
}
