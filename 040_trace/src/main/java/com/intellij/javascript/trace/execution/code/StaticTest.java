package com.intellij.javascript.trace.execution.code;

/**
 * The test of an if or a loop.
 */
public class StaticTest extends StaticCodeElement {
  public StaticTest(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
