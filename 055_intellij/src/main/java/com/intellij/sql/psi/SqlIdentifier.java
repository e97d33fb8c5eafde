/*
 * A name element that reports how it is quoted and the range of its name text.
 */
package com.intellij.sql.psi;

import com.intellij.openapi.util.TextRange;

public interface SqlIdentifier extends SqlNameElement {
  boolean isQuotedIdentifier();

  boolean isSimpleIdentifier();

  TextRange getNameRange();
}
