package com.intellij.javascript.trace.execution.code;

/**
 * An exception thrown out of a function.
 */
public class StaticExceptionElement extends StaticCodeElement {
  public StaticExceptionElement(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
