/*
 * Grammar leaf shown as <urange>. The base class keeps the occurrence bounds, and accept routes to
 * visitUrangeValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a unicode range. */
public class CssUrangeValue extends CssValueDescriptorImpl {
  public CssUrangeValue(int minOccur, int maxOccur) {
    super("<urange>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitUrangeValue(this);
  }
}
