package com.intellij.sql.psi;

/**
 * The USING clause of a DML statement: the table whose columns it may read.
 */
public interface SqlUsingClause extends SqlClause {
  SqlReferenceList getReferenceList();
}
