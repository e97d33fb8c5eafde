/*
 * Grammar leaf shown as <expression>. The base class keeps the occurrence bounds, and accept
 * routes to visitExpressionValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: an arithmetic operation. */
public class CssExpressionValue extends CssValueDescriptorImpl {
  public CssExpressionValue(int minOccur, int maxOccur) {
    super("<expression>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitExpressionValue(this);
  }
}
