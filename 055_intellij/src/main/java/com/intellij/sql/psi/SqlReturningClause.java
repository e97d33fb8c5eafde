package com.intellij.sql.psi;

/** The RETURNING clause of a DML statement. */
public interface SqlReturningClause extends SqlClause, SqlDasTypeAwareElement {
}
