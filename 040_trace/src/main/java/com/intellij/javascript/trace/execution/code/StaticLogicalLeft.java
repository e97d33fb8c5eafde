/*
 * The code element for the left operand of a logical operator, passed to visit(StaticLogicalLeft).
 */
package com.intellij.javascript.trace.execution.code;

/**
 * The left operand of && or ||.
 */
public class StaticLogicalLeft extends StaticCodeElement {
  public StaticLogicalLeft(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
