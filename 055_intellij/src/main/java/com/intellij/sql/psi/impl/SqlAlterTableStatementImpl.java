/*
 * An ALTER TABLE node that can be built from a parsed tree node or from a stub. Its instructions
 * are read from its direct children, and visitors reach it through their own ALTER TABLE method.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * ALTER TABLE: the table it alters and its instructions.
 */
public class SqlAlterTableStatementImpl extends SqlAlterStatementImpl implements SqlAlterTableStatement {
  public SqlAlterTableStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlAlterTableStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterTableStatement(this);
  }

  @Override
  public List<SqlAlterTableInstruction> getAlterTableInstructions() {
    // Only direct children that are instructions are collected, in source order. A statement with
    // none gives an empty list, not null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlAlterTableInstruction.class);
  }
}
