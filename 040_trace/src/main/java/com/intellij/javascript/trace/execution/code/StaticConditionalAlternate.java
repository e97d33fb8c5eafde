/*
 * The code element for a conditional's else branch, which accept hands to
 * visit(StaticConditionalAlternate).
 */
package com.intellij.javascript.trace.execution.code;

/**
 * The else branch of a conditional.
 */
public class StaticConditionalAlternate extends StaticCodeElement {
  public StaticConditionalAlternate(CodeRange codeRange) {
    super(codeRange);
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
