/*
 * Types a query preceded by a WITH clause and resolves names inside it. The type comes from the
 * inner query expression when that gives a non-null type, and otherwise from doComputeDasType.
 * Column lookups from a CYCLE clause take their own path through processCycleClause before
 * reaching the inherited query scope.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.model.ObjectKind
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.psi.SqlWithClause
import com.intellij.sql.psi.SqlWithCycleClause
import com.intellij.sql.psi.SqlWithQueryExpression
import kotlin.DeepRecursiveScope

class SqlWithQueryExpressionImpl(elementType: IElementType) : SqlQueryExpressionImpl(elementType), SqlWithQueryExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlWithQueryExpression(this)
  }

  override fun getWithClause(): SqlWithClause {
    return findNotNullChildByClass(SqlWithClause::class.java)
  }

  override fun getExpression(): SqlExpression? {
    return findChildByClass(SqlExpression::class.java)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    val expression = getExpression()
    if (expression != null) {
      val dasType = nestedDasType(expression as SqlDasTypeAwareElement)
      if (dasType != null) return dasType
    }
    // Also reached when the inner expression exists but yields a null type.
    return doComputeDasType()
  }

  public override fun processDeclarations(
    processor: SqlScopeProcessor,
    state: ResolveState,
    lastParent: PsiElement?,
    place: PsiElement
  ): Boolean {
    // Columns named in a CYCLE clause resolve to the column aliases of the WITH query definitions;
    // those are offered first, then the ordinary query scope if none matched.
    if (place.getParent() is SqlWithCycleClause && processor.mayAccept(ObjectKind.COLUMN)) {
      // A false from the processor means it wants no more candidates, and that is passed upward
      // unchanged.
      if (!processCycleClause(processor, state)) return false
      // An empty result means no alias matched, so the ordinary columns of the query are tried.
      if (processor.isResultEmpty) {
        return super.processDeclarations(processor, state, lastParent, place)
      }
      // An alias matched, so returning here keeps the inherited scope from adding further
      // candidates.
      return false
    }
    return super.processDeclarations(processor, state, lastParent, place)
  }

  private fun processCycleClause(processor: SqlScopeProcessor, state: ResolveState): Boolean {
    val withClause = getWithClause()
    for (queryDefinition in withClause.queryDefinitions) {
      // Aliases are offered in definition order, then alias order, so with duplicate names the
      // earliest one reaches the processor first.
      for (columnAlias in (queryDefinition as SqlAsExpression).columnAliasList) {
        if (!processor.executeTarget(columnAlias, null, false, state)) {
          return false
        }
      }
    }
    return true
  }
}
