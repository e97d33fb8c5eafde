package com.intellij.javascript.trace.execution.code;

/**
 * The end of a program (a file's top-level code).
 */
public class StaticProgramEnd extends StaticCodeElement {
  public StaticProgramEnd(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
