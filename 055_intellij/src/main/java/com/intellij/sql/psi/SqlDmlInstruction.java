package com.intellij.sql.psi;

public interface SqlDmlInstruction extends SqlCompositeElement {
  SqlExpression getTargetExpression();

  /** The rows the instruction writes: the target's columns, or those listed after it. */
  SqlTableType getTargetType();
}
