/*
 * Models a VALUES expression whose rows are its SQL expression children. Its DAS type is computed
 * inside Kotlin's DeepRecursiveScope, so nested element types are resolved on the heap rather than
 * the call stack.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlValuesExpression
import com.intellij.sql.psi.SqlVisitor
import com.intellij.util.containers.JBIterable
import kotlin.DeepRecursiveScope

class SqlValuesExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlValuesExpression, SqlDasTypeAwareDeepRecursiveElement {
  /**
   * Recomputed on every access from the current children, keeping only SqlExpression nodes and
   * dropping tokens and other elements.
   */
  override val expressions: JBIterable<SqlExpression>
    get() = SqlImplUtil.sqlChildren(this).filter(
      SqlExpression::class.java
    )

  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlValuesExpression(this)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    // the table type is derived from the first row only
    val firstExpression = expressions.first() ?: return SqlTableTypeBase.EMPTY_TABLE
    val dasType = nestedDasType(firstExpression as SqlDasTypeAwareElement)
    return SqlTableTypeBase.ensureTableType(dasType, firstExpression, this@SqlValuesExpressionImpl)
  }
}
