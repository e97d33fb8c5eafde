package com.intellij.sql.psi;

public interface SqlAlterTableInstruction extends SqlCompositeElement {
}
