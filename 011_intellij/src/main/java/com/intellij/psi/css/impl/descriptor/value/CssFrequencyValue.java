/*
 * Grammar leaf shown as <frequency>. The base class keeps the occurrence bounds, and accept routes
 * to visitFrequencyValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a frequency. */
public class CssFrequencyValue extends CssValueDescriptorImpl {
  public CssFrequencyValue(int minOccur, int maxOccur) {
    super("<frequency>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitFrequencyValue(this);
  }
}
