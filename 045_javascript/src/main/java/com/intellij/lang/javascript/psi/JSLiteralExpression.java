/*
 * A literal. The three kind checks all answer false by default, so a literal counts as neither
 * quoted, numeric nor a regular expression unless an implementation says so.
 */
package com.intellij.lang.javascript.psi;

public interface JSLiteralExpression extends JSExpression {
  /** A string literal in quotes. */
  default boolean isQuotedLiteral() {
    return false;
  }

  default boolean isNumericLiteral() {
    return false;
  }

  default boolean isRegExpLiteral() {
    return false;
  }
}
