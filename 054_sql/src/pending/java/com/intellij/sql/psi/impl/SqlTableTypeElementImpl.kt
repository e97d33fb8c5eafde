/*
 * Builds a table type for a type element that describes table rows. If the element lists its
 * columns, they are wrapped as a table type. Otherwise the type of a child expression is turned
 * into a table type, and an empty table is used when that expression is missing too.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlTypedDefinition
import kotlin.DeepRecursiveScope

open class SqlTableTypeElementImpl(elementType: IElementType) : SqlTypeElementBase(elementType) {
  override suspend fun computeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType? = createTableType(scope, this)

  /**
   * The qualifier is passed to the column-based table type only. When there are no columns, the
   * first child SqlExpression's type goes through ensureTableType with this element.
   */
  protected suspend fun createTableType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>, qualifier: PsiElement?): SqlTableType {
    val columns = getColumns()
    if (columns.isEmpty()) {
      val expr = PsiTreeUtil.getChildOfType(this, SqlExpression::class.java) ?: return SqlTableTypeBase.EMPTY_TABLE

      return SqlTableTypeBase.ensureTableType(scope.nestedDasType(expr), this, null)
    }

    return TableBasedSqlTableTypeImpl(columns, qualifier)
  }

  /**
   * Direct typed-definition children are used first. If there are none, the columns come from the
   * table element list, or, only when that list is absent, from the typed column alias list. The
   * result is empty when neither list exists.
   */
  private fun getColumns(): List<SqlTypedDefinition> {
    var allColumns = PsiTreeUtil.getChildrenOfTypeAsList(this, SqlTypedDefinition::class.java)
    if (allColumns.isEmpty()) {
      var columnInfo: PsiElement? = SqlImplUtil.getChildOfType(this, SqlCompositeElementTypes.SQL_TABLE_ELEMENT_LIST)
      if (columnInfo == null) {
        columnInfo = SqlImplUtil.getChildOfType(this, SqlCompositeElementTypes.SQL_TYPED_COLUMN_ALIAS_LIST)
      }
      if (columnInfo != null) allColumns = PsiTreeUtil.getChildrenOfTypeAsList(columnInfo, SqlTypedDefinition::class.java)
    }
    return allColumns
  }
}
