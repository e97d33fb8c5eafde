/*
 * Trigger statements that expose implicit correlation names as fake definitions during name
 * resolution. A subclass supplies the FakeTablesHandler, and the lazy handler property creates it
 * on first read. The handler passes its FakeSynonym entries to a scope processor. It passes either
 * all of them or only those not renamed by an AS alias in the statement's REFERENCING clause. Each
 * FakeSynonym serves as its own alias expression and identifier. It takes its cached type from a
 * table target if one is given, and otherwise from its parent's target context expression.
 */
package com.intellij.sql.psi.impl

import com.intellij.persistence.database.DatabaseTableLongInfo
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.persistence.database.psi.DbElementType
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlColumnAliasDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlDbElementType
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlIdentifier
import com.intellij.sql.psi.SqlNameElement
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlType
import com.intellij.sql.psi.SqlTargetContextProvider
import com.intellij.sql.psi.stubs.SqlNamedElementStub
import com.intellij.util.IncorrectOperationException

abstract class SqlCreateTriggerStatementWithFakeTables : SqlCreateTriggerStatementImpl {
  protected constructor(node: ASTNode) : super(node)

  protected constructor(stub: SqlNamedElementStub<*>?) : super(stub)

  protected abstract fun createFakeTablesHandler(): FakeTablesHandler

  /**
   * Built on first read and then reused, so createFakeTablesHandler runs at most once per
   * statement instance.
   */
  val handler: FakeTablesHandler by lazy { createFakeTablesHandler() }

  class FakeTablesHandler(val provider: PsiElement, vararg synonyms: FakeSynonym) {
    /**
     * Keeps its own copy of the vararg array, so the caller's array is not shared.
     */
    private val mySynonyms = synonyms.clone()

    /**
     * Offers each synonym in declaration order and stops with false as soon as the processor
     * returns false.
     */
    fun processSimple(processor: SqlScopeProcessor, state: ResolveState): Boolean {
      for (synonym in mySynonyms) {
        if (!processor.execute(synonym, state)) return false
      }
      return true
    }

    fun processAliased(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?): Boolean {
      // Resolving from inside the REFERENCING clause itself sees all synonyms, so the clause can
      // name the ones it renames.
      if (lastParent.elementType == SqlCompositeElementTypes.SQL_REFERENCING_CLAUSE) {
        return processSimple(processor, state)
      }

      // synonyms renamed in the REFERENCING clause are hidden by their aliases
      val marks = BooleanArray(mySynonyms.size)
      // Scans the provider's children from the first child for a REFERENCING clause; null when the
      // statement has none.
      val referencingClause = PsiTreeUtil.findSiblingForward(provider.firstChild, SqlCompositeElementTypes.SQL_REFERENCING_CLAUSE, null)
      val aliases = if (referencingClause != null) PsiTreeUtil.getChildrenOfTypeAsList(referencingClause, SqlAsExpression::class.java) ?: emptyList() else emptyList()
      if (aliases.isEmpty()) return processSimple(processor, state)

      // Example: with synonyms OLD and NEW and the clause REFERENCING old AS o, the name "old"
      // matches OLD ignoring case, so only NEW is offered below; expressions that are not names,
      // or have empty names, mark nothing.
      for (expr in aliases) {
        val name = (expr.expression as? SqlNameElement)?.name
        if (!name.isNullOrEmpty()) {
          for (i in mySynonyms.indices) {
            if (mySynonyms[i].name.equals(name, true)) {
              marks[i] = true
            }
          }
        }
      }
      for (i in mySynonyms.indices) {
        if (marks[i]) continue
        if (!processor.execute(mySynonyms[i], state)) return false
      }
      return true
    }
  }

  class FakeSynonym : SqlFileImpl.FakeDefinition, SqlAsExpression, SqlIdentifier {
    /**
     * Optional real target; a DatabaseTableLongInfo here supplies the type, and any target is
     * preferred for navigation.
     */
    private val myTarget: PsiElement?
    val correlationKind: TriggerCorrelationKind

    constructor(parent: PsiElement, myTarget: PsiElement?, correlationKind: TriggerCorrelationKind, name: String) : super(parent, name) {
      this.myTarget = myTarget
      this.correlationKind = correlationKind
    }

    constructor(parent: PsiElement, correlationKind: TriggerCorrelationKind, name: String) : this(parent, null, correlationKind, name)

    override fun getDefinitionType(): DbElementType = SqlDbElementType.LOCAL_ALIAS
    override fun isNameQuoted(): Boolean = true
    override fun getNameElement(): SqlIdentifier = this

    /**
     * Read from the current parent on each call: a target context provider's expression, a
     * RETURNING clause's target, or null for any other parent.
     */
    val targetContextExpression: SqlExpression?
      get() = when (val p = parent) {
        is SqlTargetContextProvider -> p.targetContextExpression as SqlExpression?
        is SqlReturningClauseImpl -> p.targetExpression
        else -> null
      }

    override fun getDasType(): DasType = SqlImplUtil.getCacheableDasType(
      this) { computeDasType() }

    /**
     * Checks the table target first, then the context; a table-typed context is re-aliased under
     * this synonym's name with no column aliases, other types pass through, and no context gives
     * UNKNOWN.
     */
    private fun computeDasType(): DasType {
      if (myTarget is DatabaseTableLongInfo) return SqlTableTypeBase.createType(myTarget, this)
      val context = targetContextExpression ?: return DasTypeSystemBase.UNKNOWN
      val dasType = context.dasType
      return if (dasType is SqlTableType) dasType.alias(name, emptyArray()) else dasType
    }

    /**
     * Falls back to the synonym itself, so the result is never null.
     */
    override fun getExpression(): SqlExpression = targetContextExpression ?: this
    override fun getColumnAliasList(): List<SqlColumnAliasDefinition> = emptyList()
    override fun getSqlType(): SqlType = dasType as? SqlType ?: SqlType.UNKNOWN
    override fun getNameRange(): TextRange = TextRange.EMPTY_RANGE
    fun getNamePrefix(): String? = null
    fun getPosition(): Short = 0

    /**
     * Falls back in order to the target, the context expression, then this synonym, since
     * nameElement returns this.
     */
    override fun getNavigationElement(): PsiElement = myTarget ?: targetContextExpression ?: nameElement

    @Throws(IncorrectOperationException::class)
    override fun setName(name: String): FakeSynonym {
      // The qualifier selects FakeDefinition's setName among the inherited ones; returning this
      // keeps the FakeSynonym type for callers.
      super<SqlFileImpl.FakeDefinition>.setName(name)

      return this
    }
  }
}
