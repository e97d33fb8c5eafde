/*
 * Models a function call used as a table source and gives it a table type, a name and a table
 * object. The name and quoting come from the function call's name element. A lazily built
 * FakeTable with exactly one FakeColumn stands in for the call's result. clearCaches drops it, and
 * the next getTable call rebuilds it. Type computation first tries an explicit column alias list.
 * The function-call path converts the call's type into a table type when it can, or otherwise
 * wraps the scalar result as a one-column table built on the fake column.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.Dbms
import com.intellij.database.model.DasColumn
import com.intellij.database.model.DasObject
import com.intellij.database.model.DasTable
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiColumn
import com.intellij.database.model.PsiObject
import com.intellij.database.model.PsiTable
import com.intellij.database.symbols.DasColumnSymbol
import com.intellij.database.symbols.DasTableSymbol
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.database.types.unwrap
import com.intellij.database.util.DasUtil
import com.intellij.database.util.DbSqlUtilCore
import com.intellij.openapi.util.ClearableLazyValue
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlNameElement
import com.intellij.sql.psi.SqlTableType
import com.intellij.util.IncorrectOperationException
import com.intellij.util.containers.JBIterable

internal open class SqlFunctionCallTableExpressionImpl(elementType: IElementType) : SqlExplicitTableExpressionWithOrdinalityBase(elementType), SqlDefinition {
  @Volatile private var myTable = ClearableLazyValue.create { FakeTable() }

  override val dbms: Dbms
    get() = getSqlDialect(this).dbms

  override fun clearCaches() {
    // The fake table is discarded together with the other caches, so its column and name are
    // rebuilt from the current tree.
    myTable.drop()
    super.clearCaches()
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): com.intellij.database.types.DasType? {
    // An explicit column alias list takes priority whenever it yields a type. The fake table is
    // passed in so that the aliased columns belong to it.
    val columnAliasListImpl = PsiTreeUtil.getChildOfType(this@SqlFunctionCallTableExpressionImpl, SqlColumnAliasListImpl::class.java)
    if (columnAliasListImpl != null) {
      val columnAliasListType = columnAliasListImpl.getDasType(getTable())
      if (columnAliasListType != null) return columnAliasListType
    }
    return doComputeDasType()
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasTypeWithoutOrdinality(): DasType? {
    return computeFunctionCallDasType()
  }

  protected suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeFunctionCallDasType(): com.intellij.database.types.DasType? {
    // When there is no function call child, the result is an empty table type with no columns,
    // still tied to the fake table.
    val functionCall = functionCall ?: return SqlTableTypeBase.createType(this@SqlFunctionCallTableExpressionImpl, TableBasedSqlTableTypeImpl(
      emptyList(), null), null, false, false, true, table, null)
    val nameElement = functionCall.nameElement
    val type = (functionCall as SqlDasTypeAwareElement).nestedDasType().unwrap()
    // The converted table type is null when the call's unwrapped type is not shaped like a table.
    val tableType = SqlImplUtil.convertToTableType(type, this@SqlFunctionCallTableExpressionImpl)
    val name = nameElement?.name
    val table = table
    // For a table-valued call, the result is re-aliased under the function's name. If that result
    // has exactly one column and the column's name is null or empty, the name element is supplied
    // so the column takes the function's name.
    return if (tableType != null) {
      // a single unnamed result column is named after the function
      tableType.alias(name,
                      table,
                      if (tableType.columnCount == 1 && tableType.getColumnName(0).isNullOrEmpty()) listOfNotNull(nameElement)
                      else listOf()
      )
    }
    else {
      // For a scalar result, a one-column table type is built on the fake column. It uses the
      // call's type, the function name and that name's quoting.
      SqlTableTypeBase.createType(myTable.get().column, type, name, DbSqlUtilCore.isQuoted(nameElement), false, true, table, null)
    }
  }

  private val functionCall: SqlFunctionCallExpression?
    get() = PsiTreeUtil.getChildOfType(this, SqlFunctionCallExpression::class.java)

  override fun getName(): String {
    // NO_NAME is returned when there is no function call or the call has no name element.
    return nameElement?.name ?: DasUtil.NO_NAME
  }

  @Throws(IncorrectOperationException::class)
  override fun setName(name: String): PsiElement {
    // Renaming renames the function call itself. Without a name element this does nothing but
    // still returns this element.
    nameElement?.setName(name)
    return this
  }

  override fun getNameElement(): SqlNameElement? {
    return functionCall?.nameElement
  }

  override fun getKind(): ObjectKind {
    return ObjectKind.TABLE
  }

  fun getNameIdentifier(): PsiElement? {
    return null
  }

  override fun isNameQuoted(): Boolean {
    return DbSqlUtilCore.isQuoted(nameElement)
  }

  override fun getTable(): PsiTable {
    return myTable.get()
  }

  private abstract inner class FakeDefinition(parent: PsiElement?) : SqlExplicitTableExpressionWithOrdinalityBase.FakeDefinition(parent) {
    override fun getNameElement(): SqlNameElement? {
      return functionCall?.nameElement
    }
  }

  /**
   * This synthetic table stands for the call's result. It is never a system or temporary table,
   * reports no column attributes, and has exactly one child column.
   */
  private inner class FakeTable : FakeDefinition(this@SqlFunctionCallTableExpressionImpl), PsiTable, DasTableSymbol {
    override val dasObject: DasTable get() = this

    override fun isSystem(): Boolean {
      return false
    }

    override fun isTemporary(): Boolean {
      return false
    }

    override fun getColumnAttrs(columnInfo: DasColumn?): Set<DasColumn.Attribute> {
      return emptySet()
    }

    private inner class FakeColumn : FakeDefinition(this@FakeTable), PsiColumn, DasColumnSymbol {
      override val dasObject: DasColumn get() = this

      override val position: Short
        get() = 0

      override fun getName(): String {
        val parent = this@SqlFunctionCallTableExpressionImpl.parent
        // A name assigned by an enclosing AS expression takes precedence over the inherited name.
        return if (parent is SqlAsExpression && parent.name != null) parent.name!! else super.getName()
      }

      override val table: DasTable get() = this@FakeTable

      override fun getDasParent(): DasObject {
        return table
      }

      override val kind: ObjectKind get() = ObjectKind.COLUMN

      override val dasType: DasType
        get() {
          val call = functionCall
          // The column's type follows the function call's type live, and is unknown when the call
          // is missing.
          return call?.dasType ?: DasTypeSystemBase.UNKNOWN
        }
      override val isNotNull: Boolean
        get() = false

      override val default: String?
        get() = null
    }

    /**
     * The single column is created once for each FakeTable instance, so all callers share it until
     * the table is dropped.
     */
    val column = FakeColumn()

    override fun getDasChildren(kind: ObjectKind?): JBIterable<PsiObject> {
      // The filter means a request for any kind that does not match the column yields an empty
      // iterable.
      return JBIterable.of<PsiObject>(column).filter(DasUtil.byKind(kind))
    }

    override val kind: ObjectKind
      get() = ObjectKind.TABLE
  }
}
