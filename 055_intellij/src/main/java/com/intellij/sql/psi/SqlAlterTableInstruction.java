package com.intellij.sql.psi;

public interface SqlAlterTableInstruction extends SqlCompositeElement {
  /** The instruction's kind: the type of its first token (ADD, DROP, ...). */
  com.intellij.psi.tree.IElementType getInstructionType();
}
