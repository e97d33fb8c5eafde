package com.intellij.sql.psi;

/** The CYCLE clause of a WITH query: the columns that mark a cycle of a recursive query. */
public interface SqlWithCycleClause extends SqlClause {
}
