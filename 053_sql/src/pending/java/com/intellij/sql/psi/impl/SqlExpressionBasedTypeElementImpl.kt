/*
 * Gives a type element the type of the first SqlExpression child it holds, computed through the
 * deep-recursive nestedDasType.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlExpression
import kotlin.DeepRecursiveScope

class SqlExpressionBasedTypeElementImpl(elementType: IElementType) : SqlTypeElementBase(elementType) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    // With no expression child, or no type for it, the result is UNKNOWN rather than null.
    val expression = PsiTreeUtil.getChildOfType(this@SqlExpressionBasedTypeElementImpl, SqlExpression::class.java) ?: return DasTypeSystemBase.UNKNOWN
    return nestedDasType(expression) ?: DasTypeSystemBase.UNKNOWN
  }
}
