/*
 * A statement that, like GRANT, supplies a target context reference for lookup.
 */
package com.intellij.sql.psi;

public interface SqlRevokeStatement extends SqlStatement, SqlTargetContextProvider {
}
