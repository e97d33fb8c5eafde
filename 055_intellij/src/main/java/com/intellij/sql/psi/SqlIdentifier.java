package com.intellij.sql.psi;

public interface SqlIdentifier extends SqlNameElement {
  boolean isQuotedIdentifier();

  boolean isSimpleIdentifier();
}
