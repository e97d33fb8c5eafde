package com.intellij.sql.psi;

/**
 * One assignment of a SET clause: a target, "=" and the value.
 */
public interface SqlSetAssignment extends SqlClause {
  SqlElement getLValue();

  SqlElement getRValue();
}
