package com.intellij.javascript.trace.execution.code;

/**
 * The end of a function call.
 */
public class StaticFuncEnd extends StaticCodeElement {
  public StaticFuncEnd(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
