package com.intellij.sql.psi;

import java.util.List;

/**
 * The ELSE branch of a CASE: what it gives.
 */
public interface SqlElseClause extends SqlClause {
  List<? extends SqlElement> getBody();
}
