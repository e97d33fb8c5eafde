/*
 * Grammar leaf shown as <resolution>. The base class keeps the occurrence bounds, and accept
 * routes to visitResolutionValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a resolution. */
public class CssResolutionValue extends CssValueDescriptorImpl {
  public CssResolutionValue(int minOccur, int maxOccur) {
    super("<resolution>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitResolutionValue(this);
  }
}
