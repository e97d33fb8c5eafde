/*
 * Exposes a positional reference's integer token and that token's parsed value as the position.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlTokens

internal class SqlPositionalReference(node: ASTNode) : SqlReferenceExpressionImpl(node) {
  val positionElement: PsiElement? get() = findChildByType<PsiElement>(SqlTokens.SQL_INTEGER_TOKEN)
  /**
   * Falls back to 1 when the token is missing or its text does not parse as an int.
   */
  val position: Int get() = positionElement?.text?.let { StringUtil.parseInt(it, 1) } ?: 1
}
