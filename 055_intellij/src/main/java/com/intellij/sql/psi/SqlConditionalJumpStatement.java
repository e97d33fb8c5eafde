package com.intellij.sql.psi;

/**
 * A statement that leaves or continues a loop, by its label or else the innermost one.
 */
public interface SqlConditionalJumpStatement extends SqlStatement {
  SqlReferenceExpression getLabelReference();
}
