/*
 * Holds a list of column alias definitions and works out each alias's type from the expression the
 * list belongs to. getAliasedDasType finds the alias's position in the list and takes the
 * expression from the parent. getColumnDasType then picks the column type at that position.
 * getDasType instead builds a table type from the alias definitions themselves.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlColumnAliasDefinition
import com.intellij.sql.psi.SqlCompositeElement
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlTableDefinition
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.stubs.SqlLazyParseablePsiElement

class SqlColumnAliasListImpl : SqlLazyParseablePsiElement, SqlCompositeElement {
  constructor(elementType: IElementType) : super(elementType, null)
  constructor(elementType: IElementType, buffer: CharSequence?) : super(elementType, buffer)

  val columnAliasList: List<SqlDefinition>
    get() = PsiTreeUtil.getChildrenOfTypeAsList(this, SqlDefinition::class.java)

  private val expressionForType: SqlExpression?
    get() {
      // Only table definitions and AS expressions supply an expression; any other parent gives
      // null, so every alias type becomes unknown.
      val parent = parent
      return when (parent) {
        is SqlTableDefinition -> parent.queryExpression
        is SqlAsExpression -> parent.expression
        else -> null
      }
    }

  fun getAliasedDasType(alias: SqlDefinition): DasType {
    // Only direct definition children are searched, so any other alias gets -1 and an unknown
    // type.
    val aliasIndex = columnAliasList.indexOf(alias)
    if (aliasIndex == -1) {
      return DasTypeSystemBase.UNKNOWN
    }
    val expression = expressionForType
    return if (expression != null) getColumnDasType(expression, aliasIndex) else DasTypeSystemBase.UNKNOWN
  }

  fun getColumnDasType(expression: SqlExpression?, columnIndex: Int): DasType {
    if (expression == null) {
      return DasTypeSystemBase.UNKNOWN
    }
    val dasType = expression.dasType
    if (dasType is SqlTableType) {
      // An index past the end, such as index 3 of a two-column table type, gives unknown instead
      // of failing.
      return if (columnIndex < dasType.columnCount) {
        dasType.getColumnDasType(columnIndex)
      }
      else {
        DasTypeSystemBase.UNKNOWN
      }
    }
    // A non-table expression counts as a single column: index 0 gets its whole type, and any other
    // index gets unknown.
    return if (columnIndex == 0) dasType else DasTypeSystemBase.UNKNOWN
  }

  fun getDasType(qualifier: PsiElement): SqlTableType? {
    // Only column alias definitions are kept; when none remain, null is returned instead of an
    // empty table type.
    val columns = SqlFunctionCallExpressionImpl.collectColumnDefs(this)
      .filter(SqlColumnAliasDefinition::class.java).toList()
    if (!columns.isEmpty()) {
      return TableBasedSqlTableTypeImpl(columns, qualifier)
    }
    return null
  }

  override fun toString(): String {
    return elementType.toString()
  }
}
