/*
 * Gives the table an ALTER TABLE statement targets and the instructions it applies.
 */
package com.intellij.sql.psi;

import java.util.List;

public interface SqlAlterTableStatement extends SqlAlterStatement {
  List<SqlAlterTableInstruction> getAlterTableInstructions();

  SqlReferenceExpression getAlterTargetReference();
}
