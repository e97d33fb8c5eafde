package com.intellij.sql.psi

/**
 * A TRUE or FALSE literal.
 */
interface SqlBooleanLiteralExpression : SqlLiteralExpression {
  val isTrue: Boolean
  val isFalse: Boolean
}
