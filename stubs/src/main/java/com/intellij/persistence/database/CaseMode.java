// Stand-in for the persistence plug-in's case of stored identifiers: a mode changes the case of a name as it says.
package com.intellij.persistence.database;

public enum CaseMode {
  UPPER, LOWER, MIXED, EXACT;

  public String apply(String name) {
    if (name == null) return null;
    return this == UPPER ? name.toUpperCase() : this == LOWER ? name.toLowerCase() : name;
  }
}
