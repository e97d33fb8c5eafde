/*
 * Resolves references to a named query definition from inside its own body and computes its table
 * type. Self-references resolve only under a recursive WITH clause or in dialects that allow
 * recursion implicitly. The computed type is extended with the columns declared in a cycle clause.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.Dbms
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.scope.PsiScopeProcessor
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlWithClause
import com.intellij.sql.psi.SqlWithCycleClause
import kotlin.DeepRecursiveScope

class SqlNamedQueryDefinitionImpl(node: ASTNode) : SqlAsExpressionImpl(node), SqlDasTypeAwareDeepRecursiveElement {
  override fun processDeclarations(processor: PsiScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // A place strictly inside this definition is a self-reference. It is handled here and never
    // reaches the inherited lookup.
    if (PsiTreeUtil.isContextAncestor(this, place, true)) {
      // recursive references
      if (place !is SqlReferenceExpression) return true
      val type = place.getReferenceElementType()
      val dbms = getSqlDialect(this).getDbms()
      // In these dialects, self-reference works without the RECURSIVE keyword and for any
      // reference element type.
      val autoRecursive = dbms.isSqlite() || dbms.isMicrosoft() || dbms.isOracle() || dbms == Dbms.DB2_LUW
      if (type == SqlCompositeElementTypes.SQL_TABLE_REFERENCE || autoRecursive) {
        val parentClause = parent as? SqlWithClause
        // Otherwise, a table reference resolves here only when the parent WITH clause is marked
        // recursive.
        if ((parentClause != null && parentClause.isRecursive || autoRecursive) && !processor.execute(this, state)) {
          return false
        }
      }
      return true
    }
    return super<SqlAsExpressionImpl>.processDeclarations(processor, state, lastParent, place)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    var dasType: DasType = sqlType
    // Non-table types have no columns to extend and are returned unchanged.
    if (dasType !is SqlTableType) return dasType

    val cycleClause = findChildByClass(SqlWithCycleClause::class.java) ?: return dasType
    // Each column definition in the cycle clause is joined onto the accumulated table type in
    // child order.
    for (column in SqlImplUtil.sqlChildren(cycleClause).filter(
      SqlColumnDefinition::class.java)) {
      val dasType1 = nestedDasType(column)
      val childType = SqlTableTypeBase.createType(column, dasType1, column.getName())
      dasType = (dasType as SqlTableType?)!!.join(childType)
    }
    return dasType
  }
}
