package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import kotlin.DeepRecursiveScope

internal class SqlAssignmentExpressionImpl(elementType: IElementType) : SqlBinaryExpressionImpl(elementType) {
  /**
   * An assignment yields no value, so its type is VOID rather than an operand type.
   */
  override suspend fun computeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType {
    return DasTypeSystemBase.VOID
  }
}
