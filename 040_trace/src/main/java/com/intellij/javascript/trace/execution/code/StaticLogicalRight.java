/*
 * The code element for the right operand of a logical operator, passed to
 * visit(StaticLogicalRight).
 */
package com.intellij.javascript.trace.execution.code;

/**
 * The right operand of && or ||.
 */
public class StaticLogicalRight extends StaticCodeElement {
  public StaticLogicalRight(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
