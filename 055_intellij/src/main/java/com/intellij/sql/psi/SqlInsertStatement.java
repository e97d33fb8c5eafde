/*
 * A statement whose content is a list of DML instructions.
 */
package com.intellij.sql.psi;

import java.util.List;

public interface SqlInsertStatement extends SqlStatement {
  List<SqlDmlInstruction> getDmlInstructions();
}
