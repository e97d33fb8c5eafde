/*
 * The code element for a statement of no more specific kind, handed to
 * visit(StaticAnotherStatement).
 */
package com.intellij.javascript.trace.execution.code;

/**
 * Any other statement.
 */
public class StaticAnotherStatement extends StaticCodeElement {
  public StaticAnotherStatement(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
