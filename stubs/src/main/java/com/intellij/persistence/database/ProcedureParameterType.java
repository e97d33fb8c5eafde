// Stand-in for the host's ProcedureParameterType: plain.
package com.intellij.persistence.database;

public enum ProcedureParameterType {
}
