/*
 * The code element for a return statement, which accept hands to visit(StaticReturn).
 */
package com.intellij.javascript.trace.execution.code;

/**
 * A return statement.
 */
public class StaticReturn extends StaticCodeElement {
  public StaticReturn(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
