/*
 * Gives a CREATE TRIGGER statement two implicit row names, new and old, that its body can resolve.
 * The fake-tables handler holds both synonyms, each tagged with its correlation kind. During
 * resolve, SQL scope processors are offered these synonyms before the inherited implicit
 * declarations.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.scope.PsiScopeProcessor
import com.intellij.sql.psi.stubs.SqlNamedElementStub

/**
 * CREATE TRIGGER whose statements see the changed rows as NEW and OLD, synonyms of the target table's row.
 */
class SqlCreateTriggerStatementWithFakeTablesImpl : SqlCreateTriggerStatementWithFakeTables {
  constructor(node: ASTNode) : super(node)

  constructor(stub: SqlNamedElementStub<*>?) : super(stub)

  /**
   * Each synonym pairs a correlation kind with the name it is declared under.
   */
  override fun createFakeTablesHandler(): FakeTablesHandler =
    FakeTablesHandler(this, FakeSynonym(this, TriggerCorrelationKind.NEW, "new"), FakeSynonym(this, TriggerCorrelationKind.OLD, "old"))

  override fun processImplicitContextDeclarations(processor: PsiScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // Only SQL scope processors see the synonyms. A false from the handler means the processor
    // stopped, so the inherited declarations are skipped.
    if (processor is SqlScopeProcessor && !handler.processAliased(processor, state, lastParent)) return false
    return super.processImplicitContextDeclarations(processor, state, lastParent, place)
  }
}
