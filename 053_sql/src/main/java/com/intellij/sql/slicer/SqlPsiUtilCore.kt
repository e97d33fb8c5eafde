/*
 * Helpers for the SQL slicer that navigate the SQL PSI tree. They map call arguments to parameter
 * definitions and back, recognise callee and definition-name references, collect CASE branch
 * results, decide whether a call is aggregate, and find the loop a conditional jump targets.
 * Argument mapping rests on liftToSqlArgument, which normalises an expression to its argument
 * node: either a named `name => value` pair or an entry of a positional list.
 * findParameterDefinition and findConstructorAwareParameterDefinition build on it to go from an
 * argument to its parameter. findArgumentExpression goes the other way, from a parameter to the
 * argument passed for it.
 */
package com.intellij.sql.slicer

import com.intellij.database.model.DasArgument
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.ObjectKind
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.psi.util.siblings
import com.intellij.sql.dialects.functions.SqlFunctionDefinition
import com.intellij.sql.dialects.functions.SqlFunctionsUtil
import com.intellij.sql.psi.SqlCaseExpression
import com.intellij.sql.psi.SqlConditionalJumpStatement
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlElseClause
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlExpressionList
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlLoopStatement
import com.intellij.sql.psi.SqlParameterDefinition
import com.intellij.sql.psi.SqlParameterList
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlRoutineDefinition
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.SqlWhenThenClause
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.impl.SqlNamedParameterValueExpression
import com.intellij.sql.psi.impl.getSqlDialect

/**
 * Returns the first SQL ancestor of type T that SqlImplUtil.sqlParents yields. The reified type
 * lets callers name the type without passing a class object.
 */
internal inline fun <reified T : SqlElement> SqlElement.firstSqlParentOfType(): T {
  return SqlImplUtil.sqlParents(this).filter(T::class.java).first()
}

/**
 * Walks backwards over siblings and skips whitespace, comments, zero-length elements and the two
 * delimiter tokens checked in isNonCode. Yields null when only such elements come before this one.
 */
internal fun PsiElement.prevCodeSibling() = siblings(forward = false, withSelf = false).firstOrNull { !it.isNonCode() }

private fun PsiElement.isNonCode() = elementType in SqlTokens.WS_OR_COMMENTS || textLength == 0 ||
                                     elementType == SqlTokens.ORAP_DELIMITER_TOKEN || elementType == SqlTokens.ORAP_BIG_DELIMITER_TOKEN

/**
 * Null unless the parameter sits directly in a parameter list whose parent is a routine
 * definition.
 */
internal fun SqlParameterDefinition.getRoutineDefinition() = (parent as? SqlParameterList)?.parent as? SqlRoutineDefinition

/**
 * Returns -1 outside a parameter list. Otherwise it is the zero-based position, which
 * findArgumentExpression treats as the positional argument slot.
 */
internal fun SqlParameterDefinition.getParameterIndex(): Int {
  val sqlParameterList = parent as? SqlParameterList ?: return -1
  return (sqlParameterList.parameters.indexOf(this))
}

/**
 * Arguments bind by position up to the first named argument, and by name after that. Example: f(1,
 * 2, p => 3) gives positionArgsEnd 2. The parameter at index 1 gets `2`, and a parameter at index
 * 3 named p gets `3`. A later parameter whose name is not among the named arguments yields null.
 */
internal fun findArgumentExpression(parameterDefinition: SqlParameterDefinition, call: SqlFunctionCallExpression): SqlExpression? {
  val arguments: List<SqlExpression> = call.parameterList?.expressionList ?: emptyList()
  // indexOfFirst gives -1 when no argument is named, so every argument then counts as positional.
  val positionArgsEnd = arguments.indexOfFirst { it is SqlNamedParameterValueExpression }.let { if (it >= 0) it else arguments.size }
  val parameterIndex = parameterDefinition.getParameterIndex()
  if (parameterIndex < 0) return null

  if (parameterIndex >= positionArgsEnd) {
    return arguments
      .filterIsInstance<SqlNamedParameterValueExpression>()
      .firstOrNull { (it.lOperand as? SqlReferenceExpression)?.name == parameterDefinition.name }
      ?.rOperand
  }
  return arguments[parameterIndex]
}

/**
 * Gives the whole pair when the expression is the value side of a named argument. Gives the
 * expression itself when it sits directly in an expression list. Otherwise, including the name
 * side of a pair, it gives null.
 */
internal fun liftToSqlArgument(expression: SqlExpression): SqlExpression? {
  return when (val sqlParent = SqlImplUtil.sqlParent(expression)) {
    is SqlNamedParameterValueExpression -> if (sqlParent.rOperand == expression) sqlParent else null
    is SqlExpressionList -> expression
    else -> null
  }
}

internal fun isSqlArgument(expression: SqlExpression) = liftToSqlArgument(expression) != null

/**
 * True when this reference, or any reference expression enclosing it, is the name element of its
 * SQL parent definition.
 */
internal fun isSqlDefinitionNameReference(expression: SqlReferenceExpression): Boolean {
  return SqlImplUtil.sqlParents(expression).filter(SqlReferenceExpression::class.java).any {
    (SqlImplUtil.sqlParent(it) as? SqlDefinition)?.nameElement == it
  }
}

internal fun isSqlCalleeExpression(element: PsiElement): Boolean = getSqlDialect(element).getCallByCalleeExpression(element) != null

/**
 * Keeps only branches whose THEN or ELSE body is exactly one expression. The result can therefore
 * be shorter than branches.
 */
internal val SqlCaseExpression.branchExpressions: List<SqlExpression>
  get() = branches
    .mapNotNull {
      when (it) {
        is SqlWhenThenClause -> it.thenClause?.body?.singleOrNull() as? SqlExpression
        is SqlElseClause -> it.body.singleOrNull() as? SqlExpression
        else -> null
      }
    }

/**
 * Both attributes are compared with the literal "true", so analytic functions also count as
 * aggregate.
 */
internal fun SqlFunctionDefinition.isAggregate(): Boolean = "true" == getDialectAttribute("analytic") || "true" == getDialectAttribute("aggregate")

/**
 * On the prototype, "analytic" hides "aggregate" whenever it is present. For example,
 * analytic="false" with aggregate="true" fails here and falls through to the function-level check.
 */
internal fun SqlFunctionDefinition.Prototype.isAggregate() =
  (attributes["analytic"]
   ?: attributes["aggregate"]) == "true" ||
  function.isAggregate()

/**
 * Only overloads marked matched count. One matched aggregate builtin prototype, or one matched
 * routine of kind AGGREGATE, is enough.
 */
internal fun SqlFunctionCallExpression.isAggregateCall(): Boolean = SqlFunctionsUtil.getOverloads(this).filter { it.isMatched }.any {
  @Suppress("RedundantIf")
  when (it) {
    is SqlFunctionsUtil.BuiltinPrototypeWrapper -> if (it.prototype.isAggregate()) true else false
    is SqlFunctionsUtil.RoutineWrapper -> if (it.routine.kind == ObjectKind.AGGREGATE) true else false
    else -> false
  }
}

/**
 * With a label, the code resolves it and takes the nearest loop enclosing the label definition.
 * The result is null if the label does not resolve or that loop does not carry the label. Without
 * a label, the nearest enclosing loop is used.
 */
internal fun SqlConditionalJumpStatement.getLoopStatement(): SqlLoopStatement? {
  val labelReference = this.labelReference
  if (labelReference != null) {
    val labelDefinition = labelReference.resolve() ?: return null
    return SqlImplUtil.sqlParents(labelDefinition).filter(SqlLoopStatement::class.java).first()?.takeIf {
      it.labels.contains(labelDefinition)
    }
  }
  return PsiTreeUtil.getParentOfType(this, SqlLoopStatement::class.java)
}

/**
 * A named argument resolves through its name reference. A positional argument uses its list index
 * to pick the same index from the dialect's signature parameters of the resolved routine, and
 * yields null when that index is past the end.
 */
internal fun findParameterDefinition(argumentExpression: SqlExpression): DasArgument? {
  val argument = liftToSqlArgument(argumentExpression) ?: return null
  if (argument is SqlNamedParameterValueExpression) {
    return (argument.lOperand as? SqlReferenceExpression)?.resolve() as? DasArgument
  }
  val list = SqlImplUtil.sqlParent(argument) as? SqlExpressionList ?: return null
  val index = list.expressionList.indexOf(argument)
  if (index < 0) return null
  val callExpression = SqlImplUtil.sqlParent(list) as? SqlFunctionCallExpression ?: return null
  val routine = callExpression.nameElement?.resolve() as? DasRoutine ?: return null

  return getSqlDialect(argumentExpression).getSignatureParameters(routine).getOrNull(index)
}

/**
 * Differs from findParameterDefinition only in resolving the callee as a symbol through
 * getRoutineOrConstructor, so constructor calls also map to parameters.
 */
internal fun findConstructorAwareParameterDefinition(argumentExpression: SqlExpression): DasArgument? {
  val argument = liftToSqlArgument(argumentExpression) ?: return null
  if (argument is SqlNamedParameterValueExpression) {
    return (argument.lOperand as? SqlReferenceExpression)?.resolve() as? DasArgument
  }
  val list = SqlImplUtil.sqlParent(argument) as? SqlExpressionList ?: return null
  val index = list.expressionList.indexOf(argument)
  if (index < 0) return null
  val callExpression = SqlImplUtil.sqlParent(list) as? SqlFunctionCallExpression ?: return null
  val routine = SqlFunctionsUtil.getRoutineOrConstructor(callExpression.nameElement?.resolveSymbol()) ?: return null

  return getSqlDialect(argumentExpression).getSignatureParameters(routine).getOrNull(index)
}
