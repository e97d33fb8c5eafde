/*
 * Implements a scoping expression whose type element and inner expression are each looked up among
 * its direct children by class. Its DAS type is the inner expression's type, computed inside the
 * deep-recursive scope, and the type element plays no part in it.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlScopingExpression
import com.intellij.sql.psi.SqlTypeElement
import kotlin.DeepRecursiveScope

class SqlScopingExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlScopingExpression,
                                                            SqlDasTypeAwareDeepRecursiveElement {
  override fun getTypeElement() = findChildByClass(SqlTypeElement::class.java)

  fun getInnerExpression() = findChildByClass(SqlExpression::class.java)

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    // Yields UNKNOWN both when there is no inner expression and when the nested computation
    // returns null.
    return getInnerExpression()?.let { nestedDasType(it) } ?: DasTypeSystemBase.UNKNOWN
  }
}
