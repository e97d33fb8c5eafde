/*
 * Grammar leaf shown as <string>. The base class keeps the occurrence bounds, and accept routes to
 * visitStringValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a string. */
public class CssStringValue extends CssValueDescriptorImpl {
  public CssStringValue(int minOccur, int maxOccur) {
    super("<string>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitStringValue(this);
  }
}
