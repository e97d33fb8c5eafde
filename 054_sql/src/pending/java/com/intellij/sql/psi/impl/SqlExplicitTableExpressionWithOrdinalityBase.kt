/*
 * Builds the DAS type of an explicit table expression that may carry a WITH ORDINALITY clause,
 * adding a synthetic integer column when that clause is present. computeDasType delegates to
 * doComputeDasType. That method takes the base type from computeDasTypeWithoutOrdinality and, for
 * a table type, combines it with a one-column table built from the cached ordinality column.
 * FakeDefinition supplies non-source PSI objects bound to the enclosing expression.
 * OrdinalityColumn is one of them, parented to the table that subclasses provide.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.Dbms
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiTable
import com.intellij.database.psi.DbPresentationCore
import com.intellij.database.types.DasType
import com.intellij.database.util.DasUtil
import com.intellij.database.util.DbSqlUtilCore
import com.intellij.psi.PsiElement
import com.intellij.psi.impl.RenameableFakePsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.PsiModificationTracker
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlNameElement
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.SqlTypedDefinition
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.psi.SqlWithOrdinalityClause
import java.util.Objects
import javax.swing.Icon
import kotlin.DeepRecursiveScope

abstract class SqlExplicitTableExpressionWithOrdinalityBase(elementType: IElementType) : SqlExplicitTableExpressionImpl(elementType) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? = doComputeDasType()

  protected suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.doComputeDasType(): DasType? {
    val type = computeDasTypeWithoutOrdinality()
    // Non-table results, null included, are returned unchanged; only table types get the
    // ordinality column.
    if (type !is SqlTableType) return type
    // Without a WITH ORDINALITY clause no column is added.
    val column = ordinalityColumn ?: return type
    // The column is wrapped in a single-column table type over the same table and passed to add,
    // e.g. a type with columns a and b combined with a type holding only the ordinality column.
    return type.add(TableBasedSqlTableTypeImpl(listOf(column), table))
  }

  /**
   * Subclasses may override this to change the base type before the ordinality column is added.
   */
  protected open suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasTypeWithoutOrdinality(): DasType? {
    return doComputeExplicitTableDasType()
  }

  protected abstract val table: PsiTable

  private val ordinalityColumn: SqlTypedDefinition? get() {
    // The value is cached per element and dropped on any PSI modification, so an edited clause
    // yields a fresh OrdinalityColumn.
    return CachedValuesManager.getCachedValue(this) {
      val definition = calcOrdinalityColumn()
      CachedValueProvider.Result.create(definition, PsiModificationTracker.MODIFICATION_COUNT)
    }
  }

  private fun calcOrdinalityColumn(): SqlTypedDefinition? {
    val ordinality = findChildByClass(SqlWithOrdinalityClause::class.java) ?: return null
    return OrdinalityColumn(table, ordinality)
  }

  /**
   * Fake [PsiElement] standing for a definition derived from the outer element.
   */
  inner abstract class FakeDefinition protected constructor(parent: PsiElement?) : RenameableFakePsiElement(parent), SqlDefinition, SqlNameElement {
    override fun getDbms(): Dbms = this@SqlExplicitTableExpressionWithOrdinalityBase.sqlDialect.dbms

    override fun isNameQuoted(): Boolean = DbSqlUtilCore.isQuoted(nameElement)

    override fun getNameIdentifier(): PsiElement? = nameElement as PsiElement?

    override fun getName(): String = nameElement?.name ?: DasUtil.NO_NAME

    override fun getTypeName(): String? = ""

    override fun getIcon(): Icon? = DbPresentationCore.getIcon(this as DasObject)

    /**
     * Returns null here, so the members above fall back: getName gives DasUtil.NO_NAME,
     * isPlainIdentifier is true, isQuotedIdentifier is false and setName changes nothing.
     */
    override fun getNameElement(): SqlNameElement? = null

    override fun getKind(): ObjectKind = ObjectKind.NONE

    override fun isPlainIdentifier(): Boolean {
      val nameElement = nameElement
      return nameElement == null || nameElement.isPlainIdentifier
    }

    override fun isQuotedIdentifier(): Boolean {
      val nameElement = nameElement
      return nameElement != null && nameElement.isQuotedIdentifier
    }

    override fun accept(visitor: SqlVisitor?) {}

    fun acceptChildren(visitor: SqlVisitor?) {}

    override fun setName(name: String): FakeDefinition {
      val nameElement = nameElement
      nameElement?.setName(name)
      return this
    }

    override fun getNavigationElement(): PsiElement = outer as PsiElement

    /**
     * Elements of the same class with the same [outer] element are treated as equivalent.
     */
    override fun isEquivalentTo(another: PsiElement?): Boolean {
      // Two fakes of the same class with the same enclosing expression are equivalent, so
      // OrdinalityColumn instances built by separate cache fills of one expression are
      // interchangeable.
      return another != null && another.javaClass == javaClass && outer == (another as FakeDefinition).outer
    }

    /**
     * Equality and hashCode use only the class and the enclosing expression, matching
     * isEquivalentTo; a FakeTable and an OrdinalityColumn of one expression stay unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false
      val that = other as FakeDefinition?
      return outer == that!!.outer
    }

    override fun hashCode(): Int {
      return Objects.hash(outer)
    }

    private val outer: SqlExplicitTableExpressionWithOrdinalityBase
      get() = this@SqlExplicitTableExpressionWithOrdinalityBase
  }

  /**
   * Synthetic column created by the ordinality clause; the table passed in is both its PSI parent
   * and its DAS parent.
   */
  private inner class OrdinalityColumn(table: PsiTable?, private val myClause: SqlWithOrdinalityClause) :
    FakeDefinition(table as PsiElement?), SqlTypedDefinition {
    override fun getTypeElement(): SqlTypeElement? = null

    /**
     * Uses the alias name when the clause has an alias, otherwise the text of the clause's last
     * child.
     */
    override fun getName(): String {
      val ordinalityDefinition = myClause.aliasDefinition
      if (ordinalityDefinition != null) return ordinalityDefinition.name!!
      return myClause.lastChild.text
    }

    override fun getDasParent(): DasObject? = parent as DasObject?

    override fun getKind(): ObjectKind = ObjectKind.COLUMN

    /**
     * Typed as the integer type of this element's type system; it is never reported as NOT NULL
     * and has no default.
     */
    override fun getDasType(): DasType = this.typeSystem.intType

    override fun isNotNull(): Boolean = false

    override fun getDefault(): String? = null

    /**
     * Navigation goes to the alias when present, else to the whole clause, instead of the
     * enclosing expression that FakeDefinition uses.
     */
    override fun getNavigationElement(): PsiElement {
      val aliasDefinition = myClause.aliasDefinition
      return if (aliasDefinition != null) aliasDefinition as PsiElement else myClause as PsiElement
    }
  }
}
