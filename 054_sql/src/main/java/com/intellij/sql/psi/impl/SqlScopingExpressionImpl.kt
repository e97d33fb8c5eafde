/*
 * Gives a scoping expression the data type of its inner expression. The type is computed inside
 * the deep-recursive scope that the other type-aware elements share.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlScopingExpression
import com.intellij.sql.psi.SqlTypeElement
import kotlin.DeepRecursiveScope

internal class SqlScopingExpressionImpl(node: ASTNode) : SqlExpressionBase(node),
    SqlScopingExpression,
    SqlDasTypeAwareDeepRecursiveElement {
  override fun getTypeElement() = findChildByClass(SqlTypeElement::class.java)
  fun getInnerExpression() = findChildByClass(SqlExpression::class.java)

  /**
   * Falls back to UNKNOWN when there is no inner expression and also when the nested computation
   * yields null.
   */
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType =
    getInnerExpression()?.let { nestedDasType(it as SqlDasTypeAwareElement) ?: DasTypeSystemBase.UNKNOWN }
    ?: DasTypeSystemBase.UNKNOWN
}
