/*
 * Implements a SQL query expression PSI element that does two jobs: resolving names inside the
 * query and computing the type of its result. For name lookup, declarations reach the scope
 * processor from the select clause, the table expression, children that provide extra
 * declarations, a leading WITH clause and the implicit context, in that order. The walk stops as
 * soon as any step returns false. Whether select-list names are visible from WHERE, HAVING, GROUP
 * BY or QUALIFY depends on the dialect. The result type comes from a flatten clause, the select
 * clause, or the table expression, in that priority.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.Dbms
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlExtraDeclarationsProvider
import com.intellij.sql.psi.SqlGroupByClause
import com.intellij.sql.psi.SqlHavingClause
import com.intellij.sql.psi.SqlLimitClause
import com.intellij.sql.psi.SqlOffsetClause
import com.intellij.sql.psi.SqlOrderByClause
import com.intellij.sql.psi.SqlQualifyClause
import com.intellij.sql.psi.SqlQueryExpression
import com.intellij.sql.psi.SqlReferenceList
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlSelectClause
import com.intellij.sql.psi.SqlTableExpression
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.psi.SqlWhereClause
import com.intellij.sql.psi.SqlWithClause
import com.intellij.util.containers.JBIterable
import kotlin.DeepRecursiveScope

open class SqlQueryExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlQueryExpression, SqlDasTypeAwareDeepRecursiveElement {

  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlQueryExpression(this)
  }

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    val selectClause = selectClause
    val tableExpression = tableExpression
    // Select declarations are not offered to a lookup that comes from the select clause itself or
    // from an ORDER BY clause.
    if (selectClause != null && lastParent != selectClause && lastParent !is SqlOrderByClause) {
      // A lookup from inside the table expression sees the select list only if the dialect rules
      // below allow it for the enclosing clause.
      var processSelect = tableExpression == null || lastParent != tableExpression
      // Gives the table expression's direct child that holds place, for example the WHERE clause
      // when place is a column inside the WHERE condition.
      val clause = if (processSelect) null else findAncestorChild(tableExpression, place) as? SqlClause
      if (clause != null) {
        // todo: join clause?
        val dbms = getSqlDialect(this).dbms
        // Example: a name in GROUP BY under PostgreSQL resolves against select aliases, while one
        // in WHERE under PostgreSQL does not; any other clause never does.
        processSelect = when (clause) {
          is SqlWhereClause -> dbms.isMongo || dbms.isSqlite || dbms == Dbms.SNOWFLAKE || dbms.isRedshift
          is SqlHavingClause -> dbms.isMongo || dbms.isSqlite || dbms == Dbms.SNOWFLAKE || dbms.isMysql || dbms.isH2 || dbms.isRedshift || dbms.isBigQuery
          is SqlGroupByClause -> dbms.isMongo || dbms.isSqlite || dbms == Dbms.SNOWFLAKE || dbms.isMysql || dbms.isPostgres || dbms.isH2 || dbms.isBigQuery
          is SqlQualifyClause -> dbms.isSnowflake || dbms.isBigQuery
          else -> false
        }
      }
      // A false result means the processor asked to stop, so it is passed straight up.
      if (processSelect && !selectClause.processDeclarations(processor, state, lastParent, place)) return false
    }
    // Skipped when the lookup came out of the table expression itself.
    if (tableExpression != null && lastParent != tableExpression && !tableExpression.processDeclarations(processor, state, lastParent, place)) return false
    // Each child implementing SqlExtraDeclarationsProvider may add declarations; any refusal ends
    // the walk.
    for (child in SqlImplUtil.childrenTreeIt(this).filter(SqlExtraDeclarationsProvider::class.java)) {
      if (!child.processExtraDeclarations(processor, state, lastParent, place)) return false
    }
    // A WITH clause is only recognized when it is the first child.
    val withClause = firstChild as? SqlWithClause
    if (withClause != null && !withClause.processDeclarations(processor, state, lastParent, place)) return false
    // Implicit context declarations are processed only for lookups coming from a strict context
    // descendant of this query.
    if (lastParent != null && PsiTreeUtil.isContextAncestor(this, lastParent, true)) {
      if (!processImplicitContextDeclarations(processor, state, lastParent, place)) return false
    }
    return true
  }

  override fun getTableExpression(): SqlTableExpression? {
    return PsiTreeUtil.getChildOfType(this, SqlTableExpression::class.java)
  }

  override fun getSelectClause(): SqlSelectClause? {
    return PsiTreeUtil.getChildOfType(this, SqlSelectClause::class.java)
  }

  /**
   * This method looks for a clause either attached to a SELECT clause or to a query directly
   * @return clauses attached to both SELECT and query
   */
  private inline fun <reified T : PsiElement> getLimitingClauses(): JBIterable<T> {
    // Clauses attached to the select clause come first in the result, followed by clauses attached
    // directly to the query.
    val nested = selectClause?.let { PsiTreeUtil.getChildrenOfTypeAsList(it, T::class.java) } ?: emptyList()
    val direct = PsiTreeUtil.getChildrenOfTypeAsList(this, T::class.java)
    return JBIterable.from(nested).append(direct)
  }

  override fun getLimitClauses(): JBIterable<SqlLimitClause> {
    return getLimitingClauses()
  }

  override fun getOffsetClauses(): JBIterable<SqlOffsetClause> {
    return getLimitingClauses()
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    return doComputeDasType()
  }

  protected suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.doComputeDasType(): DasType {
    val flattenClause = findPsiChildByType(SqlCompositeElementTypes.SQL_QUERY_FLATTEN_CLAUSE)
    // A flattened query yields a table type built over the string type.
    if (flattenClause != null) return SqlTableTypeBase.ensureTableType(typeSystem.stringType, flattenClause, null)

    val tableExpression = tableExpression
    val selectClause = selectClause
    return when {
      // Without a select clause, the result is the table expression's type, or UNKNOWN when that
      // is absent too.
      selectClause == null -> tableExpression?.let { nestedDasType(it) } ?: DasTypeSystemBase.UNKNOWN
      else -> {
        val type = computeDasType(selectClause) as SqlTableType
        // A non-empty column list from the select clause is final; only an empty one falls back to
        // the table expression.
        if (type != SqlTableTypeBase.EMPTY_TABLE) return type

        // todo: we should apply columns aliases from the tableExpression even if we know the columns of the query result
        val refs = PsiTreeUtil.getChildOfType(tableExpression, SqlReferenceList::class.java)
        // refs can only be found inside an existing table expression, so the non-null assertion
        // relies on that; its columns are renamed by the reference list.
        return if (refs == null) type else (nestedDasType(tableExpression!!) as SqlTableType).alias(null, tableExpression, refs.referenceList)
      }
    }
  }

  companion object {
    // Returns the direct child of ancestor that contains child, or null if there is none
    private fun findAncestorChild(ancestor: PsiElement?, child: PsiElement): PsiElement? {
      // Climbs the parent chain from child until a node whose parent is ancestor is met.
      var tmp: PsiElement? = child
      while (tmp != null) {
        val parent = tmp.parent
        if (parent == ancestor) return tmp
        tmp = parent
      }
      // The chain ended at the root without meeting ancestor, so tmp is null here.
      return tmp
    }
  }
}
