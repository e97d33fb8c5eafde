package com.intellij.sql.psi;

/**
 * A WHEN ... THEN ... branch of a CASE.
 */
public interface SqlWhenThenClause extends SqlClause {
  SqlThenClause getThenClause();
}
