package com.intellij.sql.psi;

/**
 * A literal written as a keyword, such as NULL or CURRENT_DATE.
 */
public interface SqlSpecialLiteralExpression extends SqlLiteralExpression {
  boolean isNull();
}
