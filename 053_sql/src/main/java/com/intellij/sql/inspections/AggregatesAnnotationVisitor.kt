/*
 * Checks how aggregate functions are used in SQL queries and reports the problems it finds. It
 * reports aggregates in clauses the dialect forbids, aggregates nested inside other aggregates,
 * and columns in HAVING or ORDER BY that are neither aggregated nor grouped. It also warns about
 * HAVING clauses that contain no aggregate. Two sets carry state across visits:
 * clausesWithAggregates is filled by processAggregate and read when a HAVING clause finishes, and
 * groupByPrimaryKeys is filled per query and read by the column check.
 */
package com.intellij.sql.inspections

import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.codeInspection.util.InspectionMessage
import com.intellij.database.Dbms
import com.intellij.database.model.DasTable
import com.intellij.database.model.DasTypedObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.util.DasUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.PsiUtilCore
import com.intellij.sql.SqlBundle
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.psi.SqlAnalyticClause
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlGroupByClause
import com.intellij.sql.psi.SqlHavingClause
import com.intellij.sql.psi.SqlOrderByClause
import com.intellij.sql.psi.SqlQueryExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlSelectClause
import com.intellij.sql.psi.impl.SqlColumnSymbol
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.slicer.isAggregateCall
import com.intellij.util.containers.JBIterable

/**
 * Problems are added to the shared result list through addDescriptor, and onTheFly is passed to
 * each descriptor.
 */
class AggregatesAnnotationVisitor(
  manager: InspectionManager,
  private val dialect: SqlLanguageDialectEx,
  result: MutableList<ProblemDescriptor>,
  private val dbms: Dbms,
  private val onTheFly: Boolean,
) : SqlInspectionBase.SqlAnnotationVisitor(manager, dialect, result) {
  /**
   * True when the call has an analytic (window) clause child; such calls are exempt from the
   * nested-aggregate check.
   */
  private val SqlFunctionCallExpression.hasAnalyticClause: Boolean get() = PsiTreeUtil.getChildOfType(this, SqlAnalyticClause::class.java) != null

  /**
   * SELECT and HAVING clauses found to hold at least one aggregate, either a direct call or a
   * reference to an aggregate alias.
   */
  private val clausesWithAggregates by lazy { hashSetOf<SqlClause>() }

  /**
   * Unwraps a column symbol to its target definition, so two references reaching the same column
   * through different symbols compare equal.
   */
  private fun SqlReferenceExpression.resolveToOriginal(): PsiElement? {
    var result = resolve()
    if (result is SqlColumnSymbol) result = result.targetDefinition
    return result
  }

  /**
   * An unresolvable reference on either side counts as a match, so nothing is reported when
   * resolution fails. With maybeAlias, "SELECT a AS x ... GROUP BY a ORDER BY x" resolves x to "a
   * AS x", unwraps it to a, and matches.
   */
  private fun maybeSameRefs(expr: SqlReferenceExpression, r: SqlReferenceExpression, maybeAlias: Boolean): Boolean {
    val rr = expr.resolveToOriginal() ?: return true
    var l = r.resolveToOriginal() ?: return true

    if (maybeAlias && rr != l && l is SqlAsExpression) {
      l = (l.expression as? SqlReferenceExpression)?.resolveToOriginal() ?: return true
    }

    return rr == l
  }

  /**
   * Follows alias chains until a model object is reached. It yields null if an alias wraps
   * anything other than a reference.
   */
  private fun SqlReferenceExpression.getEffectiveKind(): ObjectKind? {
    var ref = this
    while (true) {
      val target = ref.resolve()
      when (target) {
        is SqlAsExpression -> {
          ref = target.expression as? SqlReferenceExpression ?: return null
        }
        is PsiObject -> {
          return target.kind
        }
        else -> {
          return null
        }
      }
    }
  }

  /**
   * Handles two cases. A reference to an aggregate alias in the same query, such as cnt in
   * "COUNT(*) AS cnt ... HAVING cnt > 1", is treated like the aggregate call itself. Otherwise a
   * column reference is checked against GROUP BY.
   */
  override fun visitSqlReferenceExpression(o: SqlReferenceExpression) {
    val elem = when (val immediateTarget = o.reference.resolveImmediate()) {
      is SqlAsExpression -> immediateTarget.expression
      is SqlColumnSymbol -> immediateTarget.contextElement
      else -> null
    }
    if (elem is SqlFunctionCallExpression && elem.isAggregateCall()) {
      val queryExpr1 = PsiTreeUtil.getParentOfType(o, SqlQueryExpression::class.java)
      val queryExpr2 = PsiTreeUtil.getParentOfType(elem, SqlQueryExpression::class.java)
      if (queryExpr2 == queryExpr1) {
        processAggregate(o, elem)
      }
    } else if (o.getEffectiveKind() == ObjectKind.COLUMN) {
      // The walk up stops at an enclosing aggregate call, since an aggregated column is allowed,
      // and at the query boundary, so an outer query's clauses are never blamed.
      val cause = SqlImplUtil.sqlParents(o).takeWhile {
        !(it is SqlFunctionCallExpression && it.isAggregateCall()) && it !is SqlQueryExpression
      }.filter {
        it is SqlHavingClause || it is SqlOrderByClause
      }.first() ?: return

      val causeParent = cause.parent
      // Without a GROUP BY there is nothing to compare against, and the check ends silently.
      val groupByClause = PsiTreeUtil.getChildOfType(causeParent, SqlGroupByClause::class.java) ?: (causeParent as? SqlQueryExpression)?.groupByClause ?: return
      if (groupByPrimaryKeys.contains(groupByClause)) return
      val columnsInGroupBy = PsiTreeUtil.getChildrenOfType(groupByClause, SqlExpression::class.java) ?: return
      val orderByCase = cause is SqlOrderByClause

      var containsRef = false

      for (column in columnsInGroupBy) {
        // One GROUP BY item that is not a plain reference, such as a+1, abandons the check,
        // because matching cannot be decided.
        if (column !is SqlReferenceExpression) return
        if (containsRef) continue
        if (maybeSameRefs(column, o, orderByCase)) {
          containsRef = true
        }
      }

      if (!containsRef) {
        // These two engines accept such columns and return an arbitrary row's value, so the
        // problem is only a warning there.
        if (dbms.isSqlite || dbms.isH2) {
          val message = SqlBundle.message("inspection.message.nondeterministic.value.column.neither.aggregated.nor.mentioned.in.group.by.clause", o.name)
          reportWarning(o, message)
        }
        else {
          val message = SqlBundle.message("inspection.message.column.must.be.either.aggregated.or.mentioned.in.group.by.clause", o.name)
          reportError(o, message)
        }
      }
    }
  }

  override fun visitSqlFunctionCallExpression(o: SqlFunctionCallExpression) {
    if (o.isAggregateCall()) {
      processAggregate(o, o)
    }
    return super.visitSqlElement(o)
  }

  /**
   * The GROUP BY is marked before delegating, because the column check consults groupByPrimaryKeys
   * when it examines references under this query.
   */
  override fun visitSqlQueryExpression(o: SqlQueryExpression) {
    checkIfGroupedByPrimaryKey(o)
    return super.visitSqlQueryExpression(o)
  }

  /**
   * Only a HAVING clause never recorded in clausesWithAggregates is flagged. The warning is
   * anchored on the HAVING keyword, and reportProblem drops it if no keyword is found.
   */
  override fun elementFinished(element: PsiElement) {
    if (element is SqlHavingClause && !clausesWithAggregates.contains(element)) {
      val groupBy = PsiTreeUtil.getChildOfType(element.parent, SqlGroupByClause::class.java)
      // With grouping sets, a non-aggregate HAVING condition is not equivalent to a WHERE
      // condition, so the warning is skipped.
      if (groupBy != null && groupBy.hasMultipleGroupingSets()) return

      val having = PsiTreeUtil.findSiblingForward(element.firstChild, SqlCommonKeywords.SQL_HAVING, false, null)
      val message = SqlBundle.message("inspection.message.using.aggregate.free.condition.s.in.having.clause.might.be.inefficient.consider.moving.them.to.where")
      reportWarning(having, message)
    }
  }

  /**
   * CUBE or ROLLUP always counts. A GROUPING keyword counts only if this GROUP BY has any
   * expression children.
   */
  private fun SqlGroupByClause.hasMultipleGroupingSets(): Boolean {
    return SqlImplUtil.sqlChildren(this).any {
      val type = PsiUtilCore.getElementType(it)
      if (type == SqlCommonKeywords.SQL_CUBE || type == SqlCommonKeywords.SQL_ROLLUP) return@any true
      if (type != SqlCommonKeywords.SQL_GROUPING) return@any false

      val expressions = PsiTreeUtil.getChildrenOfType(this, SqlExpression::class.java)
      expressions != null && !expressions.isEmpty()
    }
  }

  /**
   * GROUP BY clauses that cover every primary key column of every resolved FROM table. Under them,
   * the column check is skipped.
   */
  private val groupByPrimaryKeys by lazy { HashSet<SqlGroupByClause>() }

  private fun checkIfGroupedByPrimaryKey(query: SqlQueryExpression) {
    val tableExpr = query.tableExpression ?: return
    val fromClause = tableExpr.fromClause ?: return
    // Stopping at nested query expressions keeps a subquery's GROUP BY from being taken as this
    // query's.
    val groupBy = PsiTreeUtil.findChildOfType(
      query, SqlGroupByClause::class.java, true, SqlQueryExpression::class.java) ?: return
    
    val columnsInGroupBy = PsiTreeUtil.getChildrenOfType(groupBy, SqlExpression::class.java) ?: return
    val groupByColumns = columnsInGroupBy.mapNotNullTo(HashSet()) { (it as? SqlReferenceExpression)?.resolve() as? DasTypedObject } 
    if (groupByColumns.isEmpty()) return

    for (ref in PsiTreeUtil.findChildrenOfType(fromClause, SqlReferenceExpression::class.java)) {
      if (ref.referenceElementType.targetKind == ObjectKind.TABLE) {
        val dasTable = ref.resolve() as? DasTable ?: continue
        // A table without a resolvable primary key ends the method without marking. For example,
        // FROM t GROUP BY t.id with pk(t) = (id) gets marked, so ORDER BY t.name passes.
        val pk = DasUtil.getPrimaryKey(dasTable)?.columnsRef?.resolveObjects() ?: return
        // every primary key column has to be grouped by
        if (pk.any{ !groupByColumns.contains(it) }) return
      }
    }

    groupByPrimaryKeys.add(groupBy)
  }

  /**
   * e is either the call itself or a reference to an aggregate alias. Its ancestors up to the
   * query boundary decide where the aggregate sits.
   */
  private fun processAggregate(e: SqlExpression, aggregateCall: SqlFunctionCallExpression) {
    val causes = SqlImplUtil.sqlParents(e.parent).takeWhile { it !is SqlQueryExpression }
    val permittedClause = causes.filter(dialect::allowsAggregateCalls).first()

    when (permittedClause) {
      null ->  {
        val message = SqlBundle.message("inspection.message.aggregate.calls.are.not.allowed.here")
        reportError(e, message)
      }
      is SqlHavingClause, is SqlSelectClause -> {
        clausesWithAggregates.add(permittedClause)
      }
    }

    // An analytic call may wrap or sit inside an aggregate, and Oracle is exempt entirely. For
    // SUM(COUNT(x)), COUNT finds SUM among its ancestors and is reported.
    if (aggregateCall.hasAnalyticClause || dbms.isOracle) return

    causes.firstOrNull { it is SqlFunctionCallExpression && it.isAggregateCall() }
      ?.let {
        if (!(it as SqlFunctionCallExpression).hasAnalyticClause) {
          val message = SqlBundle.message("inspection.message.nested.aggregate.calls.are.not.allowed")
          reportError(e, message)
        }
      }
  }

  private fun reportError(element: PsiElement, @InspectionMessage message: String) {
    reportProblem(element, message, ProblemHighlightType.GENERIC_ERROR)
  }
  
  private fun reportWarning(element: PsiElement?, @InspectionMessage message: String) {
    reportProblem(element, message, ProblemHighlightType.GENERIC_ERROR_OR_WARNING)
  }
  
  /**
   * For a function call, only its name is highlighted rather than the whole argument list. A null
   * element reports nothing.
   */
  private fun reportProblem(element: PsiElement?, @InspectionMessage message: String, highlightType: ProblemHighlightType) {
    val anchor = (if (element is SqlFunctionCallExpression) element.nameElement else element) ?: return
    addDescriptor(myManager.createProblemDescriptor(anchor, anchor, message, highlightType, onTheFly))
  }
}
