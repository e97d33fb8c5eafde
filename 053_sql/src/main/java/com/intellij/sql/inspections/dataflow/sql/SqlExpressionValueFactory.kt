/*
 * Builds dataflow values from SQL expressions. Literals become constant values, AS and
 * parenthesized wrappers are unwrapped recursively, and typedValue gives a value that carries only
 * the expression's type.
 */
package com.intellij.sql.inspections.dataflow.sql

import com.intellij.codeInspection.dataFlow.value.DfaValue
import com.intellij.codeInspection.dataFlow.value.DfaValueFactory
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.inspections.dataflow.fromLiteral
import com.intellij.sql.inspections.dataflow.types.typedObject
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlLiteralExpression
import com.intellij.sql.psi.SqlParenthesizedExpression
import com.intellij.sql.psi.impl.getSqlDialect

/**
 * For example, ((5)) unwraps twice and then reaches the literal. A null expression or any other
 * expression kind yields null.
 */
fun getExpressionDfaValue(factory: DfaValueFactory, expression: SqlExpression?, dialect: SqlLanguageDialectEx): DfaValue? =
  when (expression) {
    is SqlLiteralExpression -> factory.fromDfType(fromLiteral(expression, dialect))
    is SqlAsExpression -> getExpressionDfaValue(factory, expression.expression, dialect)
    is SqlParenthesizedExpression -> getExpressionDfaValue(factory, expression.expression, dialect)
    else -> null
  }

/**
 * Unlike the literal path, this value carries no concrete literal, so it works for any expression.
 */
fun SqlExpression.typedValue(factory: DfaValueFactory): DfaValue =
  factory.fromDfType(typedObject(dasType, getSqlDialect(this)))
