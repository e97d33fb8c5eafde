/*
 * Grammar leaf shown as <time>. The base class keeps the occurrence bounds, and accept routes to
 * visitTimeValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a time. */
public class CssTimeValue extends CssValueDescriptorImpl {
  public CssTimeValue(int minOccur, int maxOccur) {
    super("<time>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitTimeValue(this);
  }
}
