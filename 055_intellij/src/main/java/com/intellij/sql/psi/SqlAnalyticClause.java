package com.intellij.sql.psi;

/**
 * The OVER (...) window of an analytic call.
 */
public interface SqlAnalyticClause extends SqlClause {
}
