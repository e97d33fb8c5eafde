package com.intellij.javascript.trace.execution.code;

/**
 * A statement whose code element is not loaded yet.
 */
public class StaticUnknownElement extends StaticCodeElement {
  public static final StaticUnknownElement INSTANCE = new StaticUnknownElement();

  private StaticUnknownElement() {
    super(new CodeRange(0, 0, 0, 0));
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
