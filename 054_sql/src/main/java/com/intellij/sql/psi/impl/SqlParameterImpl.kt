/*
 * Implements a query parameter whose name and navigation target come from its children: a name
 * element, an integer token, or the text after a quote or prefix token. Its type is always
 * reported as unknown.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.database.util.DasUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlNameElement
import com.intellij.sql.psi.SqlParameter
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.SqlVisitor

internal class SqlParameterImpl(node: ASTNode) : SqlExpressionBase(node), SqlParameter {
  /**
   * Navigation prefers the name element, then an integer token child, then the base class's
   * default target.
   */
  override fun getNavigationElement(): PsiElement {
    nameElement?.let { return it }
    findChildByType<PsiElement>(SqlTokens.SQL_INTEGER_TOKEN)?.let  { return it }
    return super<SqlExpressionBase>.getNavigationElement()
  }
  override fun accept(visitor: SqlVisitor) = visitor.visitSqlParameter(this)
  val nameElement get() = findChildByClass(SqlNameElement::class.java)
  override fun getName(): String {
    val child0 = firstChild
    val type0 = child0.elementType
    // The first child's type is checked before the last child's. For example, a parameter whose
    // last child is the integer token 3 is named "3".
    return when {
      type0 == SqlTokens.SQL_EXTERNAL_PARAM -> DasUtil.NO_NAME
      // Returns the text of the child directly after the opening quote or prefix token, so the
      // quote or prefix itself is not part of the name.
      type0 == SqlTokens.SQL_CUSTOM_PARAM_LQUOTE || type0 == SqlTokens.SQL_EXTERNAL_PARAM_PREFIX -> child0.nextSibling.text
      lastChild.elementType == SqlTokens.SQL_INTEGER_TOKEN -> lastChild.text
      else -> nameElement?.name ?: DasUtil.NO_NAME
    }
  }
  override fun getDasType(): DasType = DasTypeSystemBase.UNKNOWN
}
