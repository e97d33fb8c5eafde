package com.intellij.sql.psi;

/**
 * A DATE, TIME or TIMESTAMP literal, or its ODBC escape.
 */
public interface SqlTimeLiteralExpression extends SqlLiteralExpression {
}
