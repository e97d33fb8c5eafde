package com.intellij.javascript.trace.execution.code;

/**
 * A statement inside a return expression.
 */
public class StaticInReturn extends StaticCodeElement {
  public StaticInReturn(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
