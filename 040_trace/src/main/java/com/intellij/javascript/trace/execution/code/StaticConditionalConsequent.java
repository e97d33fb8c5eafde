/*
 * The code element for a conditional's then branch, which accept hands to
 * visit(StaticConditionalConsequent).
 */
package com.intellij.javascript.trace.execution.code;

/**
 * The then branch of a conditional.
 */
public class StaticConditionalConsequent extends StaticCodeElement {
  public StaticConditionalConsequent(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
