/*
 * Grammar leaf shown as <number>. The base class keeps the occurrence bounds, and accept routes to
 * visitNumberValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a number. */
public class CssNumberValue extends CssValueDescriptorImpl {
  public CssNumberValue(int minOccur, int maxOccur) {
    super("<number>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitNumberValue(this);
  }
}
