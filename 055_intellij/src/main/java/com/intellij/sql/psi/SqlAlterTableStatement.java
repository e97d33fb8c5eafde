package com.intellij.sql.psi;

import java.util.List;

public interface SqlAlterTableStatement extends SqlStatement {
  List<SqlAlterTableInstruction> getAlterTableInstructions();

  SqlReferenceExpression getAlterTargetReference();
}
