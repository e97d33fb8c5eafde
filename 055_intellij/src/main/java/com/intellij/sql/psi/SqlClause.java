package com.intellij.sql.psi;

/**
 * A clause of a statement or query (SELECT, FROM, WHERE, USING ...).
 */
public interface SqlClause extends SqlCompositeElement {
}
