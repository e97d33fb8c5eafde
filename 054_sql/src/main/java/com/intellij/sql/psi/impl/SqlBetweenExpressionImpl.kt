/*
 * PSI for a BETWEEN expression, which finds its parts by position. The subject is the first child
 * expression, followed by the operation element and then the two bounds. The result type is the
 * dialect's boolean type.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlBetweenExpression
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlVisitor

class SqlBetweenExpressionImpl(node: ASTNode) : SqlExpressionBase(node), SqlBetweenExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlBetweenExpression(this)
  }

  override fun getSubject(): SqlExpression {
    return findNotNullChildByClass(SqlExpression::class.java)
  }

  override fun getOperation(): PsiElement {
    // The operation is the first non-whitespace element after the subject.
    return PsiTreeUtil.skipWhitespacesForward(subject)!!
  }

  override fun getLowerBound(): SqlExpression? {
    // The lower bound is the first expression after the operation, and the upper bound is the
    // first expression after the lower bound. A non-expression token between them is therefore
    // skipped.
    return PsiTreeUtil.getNextSiblingOfType(operation, SqlExpression::class.java)
  }

  override fun getUpperBound(): SqlExpression? {
    return PsiTreeUtil.getNextSiblingOfType(lowerBound, SqlExpression::class.java)
  }

  override fun getDasType(): DasType {
    return getTypeSystem(this).booleanType
  }
}
