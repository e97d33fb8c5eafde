package com.intellij.sql.psi;

/** The FOR UPDATE / FOR READ ONLY clause of a query. */
public interface SqlUpdatabilityClause extends SqlClause {
}
