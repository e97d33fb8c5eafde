package com.intellij.sql.psi;

/**
 * An expression read in the scope of a type, as a value with its type element.
 */
public interface SqlScopingExpression extends SqlExpression {
  SqlTypeElement getTypeElement();
}
