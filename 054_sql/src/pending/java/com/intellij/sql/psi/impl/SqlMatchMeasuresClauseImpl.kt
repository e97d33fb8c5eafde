/*
 * Lists a measures clause's direct SqlExpression children in tree order; deeper expressions are
 * skipped, and a clause with none gives an empty list.
 */
package com.intellij.sql.psi.impl

import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlMatchMeasuresClause

class SqlMatchMeasuresClauseImpl(elementType: IElementType) : SqlClauseImpl(elementType), SqlMatchMeasuresClause {
  override fun getExpressions(): List<SqlExpression> {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlExpression::class.java)
  }
}
