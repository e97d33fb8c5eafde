package com.intellij.sql.psi;

import java.util.List;

/**
 * The THEN part of a CASE branch: what it gives.
 */
public interface SqlThenClause extends SqlClause {
  List<? extends SqlElement> getBody();
}
