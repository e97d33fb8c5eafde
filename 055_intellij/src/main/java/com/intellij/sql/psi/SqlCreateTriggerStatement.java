/*
 * A CREATE TRIGGER statement that is also a target context provider.
 */
package com.intellij.sql.psi;

public interface SqlCreateTriggerStatement extends SqlCreateStatement, SqlTargetContextProvider {
}
