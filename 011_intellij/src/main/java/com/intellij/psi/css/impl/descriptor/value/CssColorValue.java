/*
 * Grammar leaf shown as <color>. The base class keeps the occurrence bounds, and accept routes to
 * visitColorValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a colour. */
public class CssColorValue extends CssValueDescriptorImpl {
  public CssColorValue(int minOccur, int maxOccur) {
    super("<color>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitColorValue(this);
  }
}
