package com.intellij.sql.psi;

/**
 * A routine's definition: a procedure's or a function's.
 */
public interface SqlRoutineDefinition extends SqlDefinition {
}
