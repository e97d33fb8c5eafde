/*
 * The code element for a switch's discriminant, which accept hands to visit(StaticSwitch).
 */
package com.intellij.javascript.trace.execution.code;

/**
 * The discriminant of a switch.
 */
public class StaticSwitch extends StaticCodeElement {
  public StaticSwitch(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
