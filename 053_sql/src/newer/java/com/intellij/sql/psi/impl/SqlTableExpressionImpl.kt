/*
 * Works out the table type and name-resolution scope of a query's table expression (FROM, WHERE,
 * GROUP BY, HAVING, window and hierarchical clauses). Each clause is looked up among the element's
 * children when it is asked for. The type comes from the FROM expression, and is the empty table
 * type when there is none. During resolution, declarations are offered from the FROM, hierarchical
 * and window clauses in that order. With neither a FROM nor a hierarchical clause, they come from
 * the dialect's unqualified asterisk type instead.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlFromClause
import com.intellij.sql.psi.SqlGroupByClause
import com.intellij.sql.psi.SqlHavingClause
import com.intellij.sql.psi.SqlHierarchicalClause
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlTableExpression
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.psi.SqlWhenClause
import com.intellij.sql.psi.SqlWhereClause
import com.intellij.sql.psi.SqlWindowClause
import kotlin.DeepRecursiveScope

class SqlTableExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlTableExpression, SqlDasTypeAwareDeepRecursiveElement {
  override fun accept(visitor: SqlVisitor) = visitor.visitSqlTableExpression(this)

  /**
   * Each clause accessor searches the children again on every call and returns null when that
   * clause is absent.
   */
  val hierarchicalClause: SqlHierarchicalClause? get() = findChildByClass(SqlHierarchicalClause::class.java)
  override val fromClause get() = findChildByClass(SqlFromClause::class.java)
  override fun getWhereClause() = findChildByClass(SqlWhereClause::class.java)
  override fun getGroupByClause() = findChildByClass(SqlGroupByClause::class.java)
  fun getWhenClause() = findChildByClass(SqlWhenClause::class.java)
  override fun getHavingClause() = findChildByClass(SqlHavingClause::class.java)
  override fun getWindowClause(): SqlWindowClause? = findChildByClass(SqlWindowClause::class.java)

  /**
   * The cast relies on computeDasType below producing a SqlTableType in every case.
   */
  override fun getDasType(): SqlTableType = super<SqlDasTypeAwareDeepRecursiveElement>.getDasType() as SqlTableType

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    val dasType = fromClause?.fromExpression?.nestedDasType()
    // A missing FROM clause, a missing FROM expression or a non-table result all give EMPTY_TABLE,
    // so a query such as SELECT 1 gets the empty table type.
    return dasType as? SqlTableType ?: SqlTableTypeBase.EMPTY_TABLE
  }

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    val fromClause = fromClause
    val hierarchicalClause = hierarchicalClause
    val windowClause = windowClause
    // The clause that resolution climbed up from (lastParent) is skipped. A false result from any
    // clause stops the whole lookup at once.
    if (fromClause != null && lastParent != fromClause && !fromClause.processDeclarations(processor, state, lastParent, place)) return false
    if (hierarchicalClause != null && lastParent != hierarchicalClause && !hierarchicalClause.processDeclarations(processor,
                                                                                                                  state,
                                                                                                                  lastParent,
                                                                                                                  place)) return false
    if (windowClause != null && lastParent != windowClause && !windowClause.processDeclarations(processor, state, lastParent, place)) return false
    // A window clause alone does not block this fallback. If the asterisk type is not a table
    // type, nothing is offered here.
    if (hierarchicalClause == null && fromClause == null) {
      val result = sqlDialect.typeSystem.getUnqualifiedAsteriskType(this)
      val table = result as? SqlTableType
      if (table != null) {
        return SqlImplUtil.processDeclarationsInType(table, processor, state, place)
      }
    }
    // True lets resolution continue outward to enclosing scopes.
    return true
  }

}
