// Stand-in for the persistence plug-in's description of a database object: plain.
package com.intellij.persistence.database.psi;

public interface DbElementInfo {
  default String getName() {
    return null;
  }

  default DbElementType getType() {
    return null;
  }
}
