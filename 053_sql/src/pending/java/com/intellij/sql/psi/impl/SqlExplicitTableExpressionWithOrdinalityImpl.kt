/*
 * Gives this table expression a table view, built lazily as an inner object that calls itself a
 * table that is neither system nor temporary. clearCaches drops that object, so the next getTable
 * call builds a fresh one.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.model.DasColumn
import com.intellij.database.model.DasTable
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiTable
import com.intellij.database.symbols.DasTableSymbol
import com.intellij.psi.tree.IElementType

open class SqlExplicitTableExpressionWithOrdinalityImpl(elementType: IElementType) : SqlExplicitTableExpressionWithOrdinalityBase(
  elementType) {

  /**
   * Volatile so a table built on one thread is visible to others.
   */
  @Volatile private var myTable: FakeTable? = null

  override fun clearCaches() {
    myTable = null
    super.clearCaches()
  }

  /**
   * Built on first request and reused until clearCaches drops it.
   */
  override fun getTable(): PsiTable = myTable ?: FakeTable().also { myTable = it }

  /**
   * The inner class is bound to this element through FakeDefinition, and getDasObject returns
   * itself, so one object serves as both PsiTable and DasTableSymbol.
   */
  private inner class FakeTable() : FakeDefinition(this@SqlExplicitTableExpressionWithOrdinalityImpl), PsiTable, DasTableSymbol {
    override fun getKind(): ObjectKind = ObjectKind.TABLE
    override fun getDasObject(): DasTable = this
    override fun isSystem(): Boolean = false
    override fun isTemporary(): Boolean = false
    /**
     * Any column, null included, gets an empty attribute set.
     */
    override fun getColumnAttrs(columnInfo: DasColumn?): Set<DasColumn.Attribute> = emptySet()
  }
}
