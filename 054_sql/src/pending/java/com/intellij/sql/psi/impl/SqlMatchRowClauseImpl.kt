/*
 * Reports whether the ALL keyword is a direct child; when it is, the match-recognize type keeps
 * the source columns.
 */
package com.intellij.sql.psi.impl

import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlMatchRowClause

class SqlMatchRowClauseImpl(elementType: IElementType) : SqlClauseImpl(elementType), SqlMatchRowClause {
  override fun isAll(): Boolean {
    return findChildByType(SqlCommonKeywords.SQL_ALL) != null
  }
}
