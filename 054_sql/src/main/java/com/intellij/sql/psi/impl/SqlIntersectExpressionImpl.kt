/*
 * Models an INTERSECT set operation: visitors get their intersect-specific callback, and the
 * operator token is found among the node's children by the SQL_INTERSECT keyword type.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlIntersectExpression
import com.intellij.sql.psi.SqlVisitor

class SqlIntersectExpressionImpl(node: ASTNode) : SqlSetOperatorExpressionImpl(node), SqlIntersectExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlIntersectExpression(this)
  }

  override fun getOpSignElement(): PsiElement {
    // The non-null assertion means a node with no INTERSECT keyword child throws here.
    return findChildByType<PsiElement>(getOpSign())!!
  }

  override fun getOpSign(): IElementType {
    return SqlCommonKeywords.SQL_INTERSECT
  }
}
