/*
 * Narrows a query's table type by removing whatever each reference in an except clause resolves
 * to.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlTableType
import kotlin.DeepRecursiveScope

class SqlSelectExceptClause(node: ASTNode) : SqlSelectModifierClauseBase(node) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement,
    DasType>.adjustQueryType(type: SqlTableType): SqlTableType {

    // Only direct reference children are used, in document order. Each subtract works on the
    // previous result, and with no references the type comes back unchanged.
    return PsiTreeUtil.getChildrenOfTypeAsList(this@SqlSelectExceptClause, SqlReferenceExpression::class.java)
      .fold(type) { acc: SqlTableType, ref: SqlReferenceExpression ->
        acc.subtract(ref.resolve())
      }
  }
}
