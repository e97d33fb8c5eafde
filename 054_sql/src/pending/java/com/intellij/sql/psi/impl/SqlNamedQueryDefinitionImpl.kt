/*
 * Handles a named query definition for name resolution and typing. A reference inside the query's
 * own body can resolve to the query itself only where self-reference is allowed. That is either
 * implicitly, by dialect, or because the parent WITH clause is recursive. Places outside the body
 * use the base class. Its table type is extended with columns declared in an attached CYCLE
 * clause.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.Dbms
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlWithClause
import com.intellij.sql.psi.SqlWithCycleClause
import com.intellij.psi.tree.IElementType
import kotlin.DeepRecursiveScope

internal class SqlNamedQueryDefinitionImpl(elementType: IElementType) : SqlAsExpressionImpl(elementType) {
  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // The strict check means place lies strictly inside this definition.
    if (PsiTreeUtil.isContextAncestor(this, place, true)) {
      // Only reference expressions can name the query, so other places inside the body get nothing
      // from it and resolution continues.
      if (place !is SqlReferenceExpression) return true
      val type = place.referenceElementType
      val dbms = sqlDialect.dbms
      // these dialects let a named query refer to itself without an explicit RECURSIVE clause
      val autoRecursive = dbms.isSqlite || dbms.isMicrosoft || dbms.isOracle || dbms == Dbms.DB2_LUW
      // In dialects not listed above, only a table reference inside the body resolves here, and
      // only when the parent WITH clause is marked recursive.
      if (type == SqlCompositeElementTypes.SQL_TABLE_REFERENCE || autoRecursive) {
        val parent = parent
        // A false result from the processor stops the resolution walk, so it is passed up
        // unchanged.
        if ((autoRecursive || (parent is SqlWithClause && parent.isRecursive)) && !processor.execute(this, state)) return false
      }
      return true
    }
    return super.processDeclarations(processor, state, lastParent, place)
  }

  override suspend fun computeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType? {
    // A null base type stays null, and a type that is not a table type is returned as is.
    var dasType = doComputeDasType(scope) ?: return null
    if (dasType !is SqlTableType) return dasType

    // columns declared in the CYCLE clause are appended to the table type
    val cycleClause = findChildByClass(SqlWithCycleClause::class.java) ?: return dasType
    // Each CYCLE column definition is folded into the table type in declaration order, with its
    // type computed through the same recursive scope. Each add result becomes the accumulator for
    // the next column.
    dasType = SqlImplUtil.sqlChildren(cycleClause).filter(SqlColumnDefinition::class.java).fold(dasType) { acc, column ->
      val extraType = SqlTableTypeBase.createType(column, scope.nestedDasType(column),
                                                  column.name, column.isQuoted, true, true,
                                                  this, null)
      acc.add(extraType)
    }
    return dasType
  }
}
