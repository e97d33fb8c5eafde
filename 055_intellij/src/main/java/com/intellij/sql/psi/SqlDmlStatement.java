package com.intellij.sql.psi;

import java.util.List;

/**
 * A statement that changes or reads data through its instructions.
 */
public interface SqlDmlStatement extends SqlStatement, SqlDmlInstruction {
  List<SqlDmlInstruction> getDmlInstructions();
}
