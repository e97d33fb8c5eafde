package com.intellij.sql.psi;

/** An instruction of an ALTER statement (ADD, DROP, RENAME ... of a part of the object). */
public interface SqlAlterInstruction extends SqlCompositeElement {
}
