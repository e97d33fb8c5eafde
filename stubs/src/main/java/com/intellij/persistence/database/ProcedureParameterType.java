// Stand-in for the persistence plug-in's kind of routine parameter: plain.
package com.intellij.persistence.database;

public enum ProcedureParameterType {
  IN, OUT, INOUT, RETURN
}
