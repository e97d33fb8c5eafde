/*
 * Grammar leaf shown as <angle>. The base class keeps the occurrence bounds, and accept routes to
 * visitAngleValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: an angle. */
public class CssAngleValue extends CssValueDescriptorImpl {
  public CssAngleValue(int minOccur, int maxOccur) {
    super("<angle>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitAngleValue(this);
  }
}
