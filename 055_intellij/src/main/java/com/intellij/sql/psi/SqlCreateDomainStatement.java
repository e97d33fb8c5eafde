/*
 * A CREATE DOMAIN statement, giving the type element that defines the domain.
 */
package com.intellij.sql.psi;

public interface SqlCreateDomainStatement extends SqlCreateStatement {
  SqlTypeElement getTypeElement();
}
