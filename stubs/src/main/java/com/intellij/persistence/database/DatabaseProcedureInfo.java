// Stand-in for the host's DatabaseProcedureInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseProcedureInfo {
}
