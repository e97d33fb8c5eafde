/*
 * Gives a type element the DAS type of the first SQL expression among its children, computed
 * through the shared deep-recursive type computation. With no such child, or when that computation
 * yields null, the type is DasTypeSystemBase.UNKNOWN.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlExpression
import kotlin.DeepRecursiveScope

class SqlExpressionBasedTypeElementImpl(node: ASTNode) : SqlTypeElementBase(node) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    val type = PsiTreeUtil.getChildOfType(this@SqlExpressionBasedTypeElementImpl, SqlExpression::class.java)
    if (type != null) {
      val dasType = nestedDasType(type as SqlDasTypeAwareElement)
      if (dasType != null) return dasType
    }
    return DasTypeSystemBase.UNKNOWN
  }
}
