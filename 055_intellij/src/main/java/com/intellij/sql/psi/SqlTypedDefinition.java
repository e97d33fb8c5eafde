/*
 * A definition that carries the type element it is declared with.
 */
package com.intellij.sql.psi;

public interface SqlTypedDefinition extends SqlDefinition {
  SqlTypeElement getTypeElement();
}
