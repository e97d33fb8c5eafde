package com.intellij.javascript.trace.execution.code;

/**
 * A code element of a traced file as the server's instrumentation map describes it, with its place.
 */
public abstract class StaticCodeElement implements CodeElement {
  private final CodeRange myCodeRange;

  protected StaticCodeElement(CodeRange codeRange) {
    myCodeRange = codeRange;
  }

  @Override
  public CodeRange getCodeRange() {
    return myCodeRange;
  }

  public abstract void accept(StaticElementVisitor visitor);
}
