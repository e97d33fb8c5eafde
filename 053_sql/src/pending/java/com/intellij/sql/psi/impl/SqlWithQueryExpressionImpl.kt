/*
 * Types a query with a WITH clause and resolves names inside it. The type is taken from the inner
 * expression when that yields one, otherwise from the base query computation. For names used
 * directly in a CYCLE clause, the column aliases of every WITH query definition are offered before
 * the normal scope.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.model.ObjectKind
import com.intellij.database.symbols.DasSymbol
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.psi.SqlWithClause
import com.intellij.sql.psi.SqlWithCycleClause
import com.intellij.sql.psi.SqlWithQueryExpression
import kotlin.DeepRecursiveScope

class SqlWithQueryExpressionImpl(elementType: IElementType) : SqlQueryExpressionImpl(elementType), SqlWithQueryExpression {
  override val withClause: SqlWithClause get() = findNotNullChildByClass(SqlWithClause::class.java)
  override fun getExpression(): SqlExpression? = findChildByClass(SqlExpression::class.java)

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    // the inner expression's type wins; otherwise fall back to the query's own type
    expression?.let {
      val type = it.nestedDasType()
      if (type != null) return type
    }

    // Reached when there is no inner expression or its type is null.
    return doComputeDasType()
  }

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // Only applies when the place sits directly in a CYCLE clause and the processor is looking for
    // columns.
    if (place.parent is SqlWithCycleClause && processor.mayAccept(ObjectKind.COLUMN)) {
      if (!processCycleClause(processor, state)) return false
      // If no alias matched, ordinary resolution runs as usual. Otherwise false is returned so
      // that the found alias is not searched past.
      if (processor.isResultEmpty) {
        return super.processDeclarations(processor, state, lastParent, place)
      }
      return false
    }
    return super.processDeclarations(processor, state, lastParent, place)
  }

  private fun processCycleClause(processor: SqlScopeProcessor, state: ResolveState): Boolean {
    for (queryDefinition in withClause.queryDefinitions) {
      for (columnAlias in queryDefinition.columnAliasList) {
        // Aliases are offered in definition order, and the first false from the processor ends the
        // walk. Each alias is assumed to be a DasSymbol.
        if (!processor.executeTarget(columnAlias as DasSymbol, null, false, state)) return false
      }
    }
    return true
  }

  override fun accept(visitor: SqlVisitor) = visitor.visitSqlWithQueryExpression(this)
}
