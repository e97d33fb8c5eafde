// Stand-in for the persistence plug-in's kind of routine: plain.
package com.intellij.persistence.database;

public enum ProcedureType {
  NO_RESULT, HAS_RESULT;

  public boolean hasResult() {
    return this == HAS_RESULT;
  }
}
