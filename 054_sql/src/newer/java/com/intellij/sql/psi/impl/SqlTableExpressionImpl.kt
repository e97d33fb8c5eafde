/*
 * Handles a table expression, meaning the clauses of a query from FROM onward. It offers the names
 * those clauses declare to reference lookups and exposes each clause as an optional child. It also
 * computes the expression's table type from the FROM clause's expression.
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
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlTableExpression(this)
  }

  /**
   * Feeds the FROM, hierarchical and window clauses to the processor, in that order. It skips
   * whichever clause the lookup came up from (lastParent). It returns false as soon as any clause
   * reports that the processor wants to stop.
   */
  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    val fromClause = getFromClause()
    val hierarchicalClause = hierarchicalClause
    val windowClause = getWindowClause()


    if (fromClause != null && lastParent != fromClause) {
      if (!fromClause.processDeclarations(processor, state, lastParent, place)) return false
    }

    if (hierarchicalClause != null && lastParent != hierarchicalClause) {
      if (!hierarchicalClause.processDeclarations(processor, state, lastParent, place)) return false
    }

    if (windowClause != null && lastParent != windowClause) {
      if (!windowClause.processDeclarations(processor, state, lastParent, place)) return false
    }

    // Applies only when there is neither a FROM clause nor a hierarchical clause. In that case,
    // names come from the dialect's unqualified asterisk type, but only if that type is a table
    // type; otherwise nothing is added.
    if (hierarchicalClause == null && fromClause == null) {
      val aliasType = getSqlDialect(this).typeSystem.getUnqualifiedAsteriskType(this)
      if (aliasType is SqlTableType) {
        if (!SqlImplUtil.processDeclarationsInType(aliasType, processor, state, place)) return false
      }
    }

    return true
  }

  /**
   * Searches the children on every read, so the result always matches the current tree rather than
   * a cached value.
   */
  val hierarchicalClause: SqlHierarchicalClause?
    get() {
      return findChildByClass<SqlHierarchicalClause>(SqlHierarchicalClause::class.java)
    }

  /**
   * @return the FROM clause for this SELECT statement, or null if the statement does not have the FROM clause
   */
  override fun getFromClause(): SqlFromClause? {
    return findChildByClass<SqlFromClause>(SqlFromClause::class.java)
  }

  override fun getWhereClause(): SqlWhereClause? {
    return findChildByClass<SqlWhereClause>(SqlWhereClause::class.java)
  }

  override fun getGroupByClause(): SqlGroupByClause? {
    return findChildByClass(SqlGroupByClause::class.java)
  }

  override fun getWhenClause(): SqlWhenClause? {
    return findChildByClass(SqlWhenClause::class.java)
  }

  override fun getHavingClause(): SqlHavingClause? {
    return findChildByClass(SqlHavingClause::class.java)
  }

  override fun getWindowClause(): SqlWindowClause? {
    return findChildByClass<SqlWindowClause>(SqlWindowClause::class.java)
  }

  /**
   * The cast depends on computeDasType below, which only ever produces a SqlTableType: either the
   * FROM expression's table type or EMPTY_TABLE.
   */
  override fun getDasType(): SqlTableType {
    return super<SqlDasTypeAwareDeepRecursiveElement>.getDasType() as SqlTableType
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType {
    val expr = getFromClause()?.fromExpression

    // EMPTY_TABLE is used when there is no FROM clause, when the clause has no expression, or when
    // the expression's type is not a table type.
    return expr?.let { this.nestedDasType(it) } as? SqlTableType ?: SqlTableTypeBase.EMPTY_TABLE
  }

}
