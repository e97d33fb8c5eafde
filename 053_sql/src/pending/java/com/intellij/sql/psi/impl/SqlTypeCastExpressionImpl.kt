/*
 * Gives a cast expression its type: the declared target type when it has one, otherwise the type
 * of the operand being cast. It also finds the cast operator token, taken as the visible leaf just
 * before the type element.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlTypeCastExpression
import com.intellij.sql.psi.SqlTypeElement
import kotlin.DeepRecursiveScope

class SqlTypeCastExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlTypeCastExpression, SqlDasTypeAwareDeepRecursiveElement {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    val elementType = typeElement?.nestedDasType()
    if (elementType != null) return elementType

    // The operand is a required child, and the cast assumes it supports type computation.
    val expression = expression as SqlDasTypeAwareElement
    return expression.nestedDasType()
  }

  override fun getExpression() = findNotNullChildByClass(SqlExpression::class.java)
  fun getTypeElement() = findChildByClass(SqlTypeElement::class.java)
  fun getOpSign() = opSignElement?.node?.elementType
  /**
   * For x::int this is the :: token, and for CAST(x AS int) it is AS. It is null when there is no
   * type element.
   */
  fun getOpSignElement(): PsiElement? = PsiTreeUtil.prevVisibleLeaf(typeElement ?: return null)
}
