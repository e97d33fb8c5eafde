package com.intellij.sql.psi;

/**
 * A parameter of a query (?, :name, ${name}).
 */
public interface SqlParameter extends SqlExpression {
  /** The parameter's name; null for a parameter without one (?). */
  String getName();
}
