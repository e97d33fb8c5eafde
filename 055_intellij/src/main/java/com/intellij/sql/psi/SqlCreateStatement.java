/*
 * A DDL statement that is also the definition of the object it creates.
 */
package com.intellij.sql.psi;

public interface SqlCreateStatement extends SqlDdlStatement, SqlDefinition {
}
