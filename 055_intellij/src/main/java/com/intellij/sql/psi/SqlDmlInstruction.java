package com.intellij.sql.psi;

public interface SqlDmlInstruction extends SqlCompositeElement {
  SqlExpression getTargetExpression();
}
