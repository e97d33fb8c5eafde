/*
 * Types every assignment expression as VOID whatever its operands are; all other behavior comes
 * from SqlBinaryExpressionImpl.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import kotlin.DeepRecursiveScope

internal class SqlAssignmentExpressionImpl(node: ASTNode) : SqlBinaryExpressionImpl(node), SqlDasTypeAwareDeepRecursiveElement {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType {
    return DasTypeSystemBase.VOID
  }
}
