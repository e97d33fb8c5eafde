/*
 * Treats a whole DML statement as a DML instruction that contains exactly one instruction, itself,
 * so code that loops over instructions works without special cases.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlStatement;
import com.intellij.sql.psi.SqlVisitor;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlDmlStatementImpl extends SqlDmlInstructionImpl implements SqlDmlStatement {
  public SqlDmlStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDmlStatement(this);
  }

  @Override
  public List<SqlDmlInstruction> getDmlInstructions() {
    // Returns a one-element list holding this statement, so callers always get a single
    // instruction.
    return Collections.singletonList((SqlDmlInstruction)this);
  }
}
