/*
 * Computes the table type produced by an SQL join and exposes join-kind flags and name resolution
 * for it. The type is built by walking the join's operand children left to right and joining their
 * table types. Columns named in USING are then removed, and for NATURAL one column of each
 * duplicated name is removed. When an `end` element inside the join is given, only operands before
 * the one containing it count, so a lateral subquery sees just the tables to its left. Type
 * computation runs through a shared `DeepRecursiveFunction`, so long chains of nested joins
 * recurse on the heap rather than the call stack.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.openapi.util.NlsSafe
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil.findSiblingForward
import com.intellij.psi.util.PsiTreeUtil.getChildOfType
import com.intellij.psi.util.PsiTreeUtil.isContextAncestor
import com.intellij.psi.util.elementType
import com.intellij.psi.util.siblings
import com.intellij.sql.psi.SqlCommonKeywords.SQL_FULL
import com.intellij.sql.psi.SqlCommonKeywords.SQL_JOIN
import com.intellij.sql.psi.SqlCommonKeywords.SQL_LEFT
import com.intellij.sql.psi.SqlCommonKeywords.SQL_NATURAL
import com.intellij.sql.psi.SqlCommonKeywords.SQL_RIGHT
import com.intellij.sql.psi.SqlCommonTokens.SQL_COMMA
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlJoinConditionClause
import com.intellij.sql.psi.SqlJoinExpression
import com.intellij.sql.psi.SqlKeywordTokenType
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.psi.SqlUsingClause
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.psi.impl.SqlTableTypeBase.ensureTableType
import com.intellij.util.containers.CollectionFactory.createCaseInsensitiveStringMap
import com.intellij.util.containers.MultiMap
import kotlin.DeepRecursiveFunction
import kotlin.DeepRecursiveScope
import kotlin.jvm.JvmStatic

open class SqlJoinExpressionImpl(
  elementType: IElementType,
) : SqlBinaryExpressionImpl(elementType), SqlJoinExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlJoinExpression(this)
  }

  /**
   * Returns the first child that is a keyword or a comma, so a comma-separated list also counts as
   * a join.
   */
  override fun getOpSignElement(): PsiElement? =
    firstChild.siblings().firstOrNull {
      it.elementType.let { type -> type is SqlKeywordTokenType || type == SQL_COMMA }
    }

  override fun getOpSign(): IElementType =
    SQL_JOIN

  /**
   * Searches forward from the operator element, including that element itself, so LEFT or FULL
   * anywhere after it makes the join left-outer.
   */
  override fun isLeft(): Boolean {
    val element = opSignElement ?: return false
    return findSiblingForward(element, SQL_LEFT, false, null) != null ||
           findSiblingForward(element, SQL_FULL, false, null) != null
  }

  /**
   * Mirrors `isLeft`: RIGHT or FULL after the operator element makes the join right-outer.
   */
  override fun isRight(): Boolean {
    val element = opSignElement ?: return false
    return findSiblingForward(element, SQL_RIGHT, false, null) != null ||
           findSiblingForward(element, SQL_FULL, false, null) != null
  }

  override fun isNatural(): Boolean =
    findPsiChildByType(SQL_NATURAL) != null

  val usingClause: SqlUsingClause?
    get() = getChildOfType(this, SqlUsingClause::class.java)

  override fun getDasType(): SqlTableType =
    super.getDasType() as SqlTableType

  /**
   * Routes the ordinary type request through the lateral evaluator with no `end`, so every operand
   * is included.
   */
  override suspend fun computeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType? =
    scope.callRecursive(dasLateralTypeDeepRecursiveEvaluator, this to null)

  /**
   * Falls back to the full type when `end` is null or not strictly inside this join. Otherwise it
   * computes the partial type visible at `end`.
   */
  fun getDasType(end: PsiElement?): SqlTableType =
    if (end == null || !isContextAncestor(this, end, true)) getDasType()
    else dasLateralTypeDeepRecursiveEvaluator(this to end)

  /**
   * Overridable hook that the shared evaluator calls for each join. It defaults to `doCalcType`.
   */
  open protected suspend fun calcType(
    scope: DeepRecursiveScope<Pair<SqlJoinExpressionImpl, PsiElement?>, SqlTableType>,
    end: PsiElement?,
  ): SqlTableType =
    doCalcType(scope, end)

  protected suspend fun doCalcType(
    scope: DeepRecursiveScope<Pair<SqlJoinExpressionImpl, PsiElement?>, SqlTableType>,
    end: PsiElement?,
  ): SqlTableType {
    // `lastToCheck` is this join's direct child that contains `end`, or null, in which case every
    // operand is used.
    val lastToCheck = getLastToCheck(end)

    val left = lOperand
    var result = (getDasTypeLateralAware(scope, left, lastToCheck, end) as? SqlTableType) ?: SqlTableTypeBase.EMPTY_TABLE
    // When the left operand already holds `end`, its slot contributes an empty table and no later
    // sibling is read.
    if (left != lastToCheck) {
      var each = left.nextSibling
      while (each != null) {
        if (each is SqlExpression) {
          val type = getDasTypeLateralAware(scope, each, lastToCheck, end)
          result = result.join(ensureTableType(type, each, this))
        }
        // Stops after the child holding `end`. For operands a, b, c with `end` inside b, the
        // result is a's columns joined with an empty table, and c is never read.
        if (each == lastToCheck) break
        each = each.nextSibling
      }
    }

    // Removes at most one column per USING reference: the first column whose element, or its
    // resolved target, is equivalent to what the reference resolves to.
    getChildOfType(this, SqlUsingClause::class.java)?.referenceList?.referenceList.orEmpty()
      .forEach { usingExpression ->
        val resolved = usingExpression.resolve() ?: return@forEach
        val count = result.columnCount
        for (i in 0..<count) {
          val element: PsiElement = result.getColumnElement(i)
          // sometimes columns element could be references, but here we needs elements,
          // so to keep the semantic we need to check that requested element is not a references
          val target = if (element is SqlReferenceExpression) element.resolve() else element
          if (resolved.isEquivalentTo(target)) {
            result = result.subtract(element)
            break
          }
        }
      }

    // Groups columns by name, ignoring case, with a null name grouped as empty. For each name held
    // by exactly two columns, the first one is dropped. For a(id, x) NATURAL JOIN b(ID, y), a's id
    // is removed and b's ID stays. A name shared by three columns is left untouched.
    findPsiChildByType(SQL_NATURAL)?.let {
      result.columnCount.let { count ->
        val map = MultiMap<String, PsiElement>(createCaseInsensitiveStringMap())
        for (i in 0..<count) {
          val name: @NlsSafe String? = result.getColumnName(i)
          val element: PsiElement = result.getColumnElement(i)
          map.putValue(name.orEmpty(), element)
        }

        for ((_, value) in map.entrySet()) {
          if (value.size == 2) {
            result = result.subtract(value.first())
          }
        }
      }
    }
    return result
  }

  /**
   * Walks up the context chain from `end` until the parent is this join. It returns null when
   * `end` is null or lies outside the join.
   */
  protected fun getLastToCheck(end: PsiElement?): PsiElement? {
    var lastToCheck: PsiElement? = end
    while (lastToCheck != null && lastToCheck.context != this) {
      lastToCheck = lastToCheck.context
    }
    return lastToCheck
  }

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    if (!super.processDeclarations(processor, state, lastParent, place)) {
      return false
    }
    else if (!isContextAncestor(this, place, false)) {
      return true
    }
    else if (lastParent is SqlExpression && lastParent.getParent() == this) {
      return true
    }
    else if (lastParent is SqlUsingClause || lastParent is SqlJoinConditionClause) {
      if (!SqlImplUtil.processDeclarationsInType(this.lOperand, processor, state, place)) {
        return false
      }
      else {
        val rOperand = this.rOperand
        return rOperand == null || SqlImplUtil.processDeclarationsInType(rOperand, processor, state, place)
      }
    }
    else {
      return SqlImplUtil.processDeclarationsInType(this, processor, state, place)
    }
  }

  companion object {
    /**
     * Shared by all instances. Each call carries the join and its optional `end` and returns that
     * join's table type.
     */
    private val dasLateralTypeDeepRecursiveEvaluator: DeepRecursiveFunction<Pair<SqlJoinExpressionImpl, PsiElement?>, SqlTableType> =
      DeepRecursiveFunction {
        (join, end) -> join.calcType(this, end)
      }

    @JvmStatic
    protected suspend fun getDasTypeLateralAware(
      scope: DeepRecursiveScope<Pair<SqlJoinExpressionImpl, PsiElement?>, SqlTableType>,
      expression: SqlExpression,
      lastToCheck: PsiElement?,
      end: PsiElement?,
    ): DasType = when {
      // A nested join recurses with the same `end` before the `lastToCheck` test, so the part of
      // it before `end` still counts.
      expression is SqlJoinExpressionImpl -> scope.callRecursive(expression to end)
      expression == lastToCheck -> SqlTableTypeBase.EMPTY_TABLE
      else -> {
        // Evaluates the element's type through the shared deep-recursive scope before reading
        // `dasType`.
        if (expression is SqlDasTypeAwareDeepRecursiveElement) {
          val dasTypeDeepRecursiveEvaluator = getDasTypeDeepRecursiveEvaluator<SqlDasTypeAwareDeepRecursiveElement>()
          scope.callRecursive(dasTypeDeepRecursiveEvaluator, expression)
        }
        expression.dasType
      }
    }

  }
}
