/*
 * Models a function call in a table position as a synthetic table definition named after the
 * function. A lazily built FakeTable, holding exactly one FakeColumn, acts as the PsiTable for
 * aliases, column lookup and type results. clearCaches drops it, so the next getTable call builds
 * a fresh table and column. Typing first tries an explicit column alias list. Next it converts the
 * call's nested type to a table type. Failing that, it builds a one-column table backed by the
 * fake column. Naming and renaming go through the call's name element.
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
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlNameElement
import com.intellij.sql.psi.SqlTableType
import com.intellij.util.IncorrectOperationException
import com.intellij.util.containers.JBIterable
import org.jetbrains.annotations.NonNls

class SqlFunctionCallTableExpressionImpl(elementType: IElementType) : SqlExplicitTableExpressionWithOrdinalityBase(elementType),
                                                                      SqlDefinition {

  override fun getDbms(): Dbms {
    return getSqlDialect().dbms
  }

  /**
   * Built on the first get and rebuilt after drop. Until then, every getTable call and every type
   * built here share the same table and column instances.
   */
  @Volatile
  private var myTable = ClearableLazyValue.create { FakeTable() }

  override fun clearCaches() {
    myTable.drop()
    super.clearCaches()
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    // A column alias list child takes priority when it yields a type for the fake table. A null
    // result falls through to doComputeDasType from the base class.
    val columnAliasList = PsiTreeUtil.getChildOfType(this@SqlFunctionCallTableExpressionImpl, SqlColumnAliasListImpl::class.java)
    if (columnAliasList != null) {
      val sqlType = columnAliasList.getDasType(getTable())
      if (sqlType != null) {
        return sqlType
      }
    }
    return doComputeDasType()
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasTypeWithoutOrdinality(): DasType? {
    val functionCall = getFunctionCall()
    // With no call child, this returns an empty table type bound to the fake table instead of
    // null.
    if (functionCall == null) {
      return SqlTableTypeBase.createType(this@SqlFunctionCallTableExpressionImpl, TableBasedSqlTableTypeImpl(emptyList(), null),
                                         null, false, false, true, getTable(), null)
    }

    val nameElement = functionCall.getNameElement()
    val nestedType = nestedDasType(functionCall)
    val type = nestedType.unwrap()
    // When this conversion gives null, the else branch below builds a one-column table from the
    // fake column and the unwrapped type. It takes the call's name as alias and its quoting from
    // the name element.
    val tableType: SqlTableType? = SqlImplUtil.convertToTableType(type, this@SqlFunctionCallTableExpressionImpl)
    val alias: String? = nameElement?.getName()
    // a single unnamed column takes the function name as its alias
    return if (tableType != null) tableType.alias(alias, getTable(),
                                                   if (tableType.getColumnCount() == 1 && tableType.getColumnName(0).isNullOrEmpty()) listOfNotNull(nameElement)
                                                   else emptyList())
    else SqlTableTypeBase.createType(myTable.get().column, type, alias, DbSqlUtilCore.isQuoted(nameElement), false, true, getTable(), null)
  }

  private fun getFunctionCall(): SqlFunctionCallExpression? {
    return PsiTreeUtil.getChildOfType(this, SqlFunctionCallExpression::class.java)
  }

  /**
   * A call without a name element reports DasUtil.NO_NAME rather than null.
   */
  override fun getName(): String {
    val nameElement = getNameElement()
    return nameElement?.getName() ?: DasUtil.NO_NAME
  }

  /**
   * Renaming edits the call's name element in place. With no call or no name element it does
   * nothing and still returns this.
   */
  @Throws(IncorrectOperationException::class)
  override fun setName(@NonNls name: String): PsiElement {
    val nameElement = getNameElement()
    nameElement?.setName(name)
    return this
  }

  override fun getNameElement(): SqlNameElement? {
    val functionCall = getFunctionCall()
    return functionCall?.getNameElement()
  }

  override fun getKind(): ObjectKind {
    return ObjectKind.TABLE
  }

  /**
   * No identifier element is exposed, even when getNameElement finds one.
   */
  override fun getNameIdentifier(): PsiElement? {
    return null
  }

  override fun isNameQuoted(): Boolean {
    return DbSqlUtilCore.isQuoted(getNameElement())
  }

  /**
   * Returns the cached FakeTable until clearCaches drops it.
   */
  override fun getTable(): PsiTable {
    return myTable.get()
  }

  /**
   * Shared base for the fake table and column, so both report the enclosing call's name element.
   */
  private abstract inner class FakeDefinition(scope: PsiElement?) : SqlExplicitTableExpressionWithOrdinalityBase.FakeDefinition(scope) {
    override fun getNameElement(): SqlNameElement? {
      val functionCall = getFunctionCall()
      return functionCall?.getNameElement()
    }
  }

  /**
   * A synthetic table that is neither system nor temporary, has no column attributes, is its own
   * DAS object and has the fake column as its only child.
   */
  private inner class FakeTable : FakeDefinition(this@SqlFunctionCallTableExpressionImpl), PsiTable, DasTableSymbol {

    override fun getDasObject(): DasTable {
      return this
    }

    override fun isSystem(): Boolean {
      return false
    }

    override fun isTemporary(): Boolean {
      return false
    }

    override fun getColumnAttrs(columnInfo: DasColumn?): Set<DasColumn.Attribute> {
      return emptySet()
    }

    /**
     * The single column, at position 0, nullable and with no default. It is its own DAS object and
     * has the fake table as its parent.
     */
    private inner class FakeColumn : FakeDefinition(this@FakeTable), PsiColumn, DasColumnSymbol {
      override fun getDasObject(): DasColumn {
        return this
      }

      override fun getPosition(): Short {
        return 0
      }

      /**
       * When this expression sits directly under an AS expression, that alias names the column;
       * otherwise the inherited name is used.
       */
      override fun getName(): String {
        val aliasAs = this@SqlFunctionCallTableExpressionImpl.parent as? SqlAsExpression
        return aliasAs?.getName() ?: super.getName()
      }

      override fun getTable(): DasTable {
        return this@FakeTable
      }

      override fun getDasParent(): DasObject {
        return getTable()
      }

      override fun getKind(): ObjectKind {
        return ObjectKind.COLUMN
      }

      override fun getDasType(): DasType {
        // Falls back to UNKNOWN when there is no call child or the call's type is null.
        return this@SqlFunctionCallTableExpressionImpl.getFunctionCall()?.getDasType() ?: DasTypeSystemBase.UNKNOWN
      }

      override fun isNotNull(): Boolean {
        return false
      }

      override fun getDefault(): String? {
        return null
      }
    }

    /**
     * Created once per FakeTable, so the table always hands out the same column instance.
     */
    val column: FakeColumn = FakeColumn()

    override fun getDasChildren(kind: ObjectKind?): JBIterable<out PsiObject?> {
      // The only candidate is the fake column, kept when DasUtil.byKind accepts it for the
      // requested kind.
      return JBIterable.of(column).filter(DasUtil.byKind(kind))
    }

    override fun getKind(): ObjectKind {
      return ObjectKind.TABLE
    }
  }
}
