/*
 * Supplies the base class's table as a fake table definition, created on first use and dropped by
 * clearCaches.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.model.DasColumn
import com.intellij.database.model.DasTable
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiTable
import com.intellij.database.symbols.DasTableSymbol
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

open class SqlExplicitTableExpressionWithOrdinalityImpl(elementType: IElementType) : SqlExplicitTableExpressionWithOrdinalityBase(elementType) {
  /**
   * Volatile, so a table created on one thread is seen by others. Racing threads may each build a
   * FakeTable, and these still compare equal.
   */
  @Volatile
  private var myTable: FakeTable? = null

  override fun clearCaches() {
    myTable = null
    super.clearCaches()
  }

  override val table: PsiTable
    get() {
      var table = myTable
      if (table == null) {
        table = FakeTable()
        myTable = table
      }
      return table
    }

  /**
   * Represents the [table] context of the given expression.
   */
  private inner class FakeTable : SqlExplicitTableExpressionWithOrdinalityBase.FakeDefinition(this@SqlExplicitTableExpressionWithOrdinalityImpl as PsiElement), PsiTable, DasTableSymbol {
    /**
     * The table serves as its own DAS object: kind TABLE, neither system nor temporary, with no
     * column attributes.
     */
    override val dasObject: DasTable
      get() = this

    override fun isSystem(): Boolean = false

    override fun isTemporary(): Boolean = false

    override fun getColumnAttrs(columnInfo: DasColumn?): Set<DasColumn.Attribute> = emptySet()

    override fun getKind(): ObjectKind = ObjectKind.TABLE
  }
}
