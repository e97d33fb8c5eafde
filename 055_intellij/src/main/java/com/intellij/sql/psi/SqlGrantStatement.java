/*
 * A statement that also supplies a target context reference for name lookup.
 */
package com.intellij.sql.psi;

public interface SqlGrantStatement extends SqlStatement, SqlTargetContextProvider {
}
