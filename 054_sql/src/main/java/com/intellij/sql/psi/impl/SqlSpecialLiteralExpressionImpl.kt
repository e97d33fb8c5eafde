/*
 * Keyword literal in the SQL tree that dispatches to its own visitor method and derives its type
 * solely from its first child token.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlSpecialLiteralExpression
import com.intellij.sql.psi.SqlVisitor
import kotlin.DeepRecursiveScope

public class SqlSpecialLiteralExpressionImpl public constructor(
  node: ASTNode,
) : SqlLiteralExpressionImpl(node), SqlSpecialLiteralExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlSpecialLiteralExpression(this)
  }

  override fun isNull(): Boolean {
    // Only the first child token is inspected, so the literal counts as null exactly when that
    // token is the NULL keyword.
    return firstChild.elementType == SqlCommonKeywords.SQL_NULL
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    // Every special literal other than NULL gets UNKNOWN rather than a concrete type.
    return if (isNull()) DasTypeSystemBase.NULL else DasTypeSystemBase.UNKNOWN
  }
}
