/*
 * Grammar leaf shown as <percentage>. The base class keeps the occurrence bounds, and accept
 * routes to visitPercentageValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a percentage. */
public class CssPercentageValue extends CssValueDescriptorImpl {
  public CssPercentageValue(int minOccur, int maxOccur) {
    super("<percentage>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitPercentageValue(this);
  }
}
