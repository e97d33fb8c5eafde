// Stand-in for the host's ProcedureType: plain.
package com.intellij.persistence.database;

public enum ProcedureType {
}
