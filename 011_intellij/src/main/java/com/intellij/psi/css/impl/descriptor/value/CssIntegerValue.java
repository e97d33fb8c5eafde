/*
 * Grammar leaf shown as <integer>. The base class keeps the occurrence bounds, and accept routes
 * to visitIntegerValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: an integer. */
public class CssIntegerValue extends CssValueDescriptorImpl {
  public CssIntegerValue(int minOccur, int maxOccur) {
    super("<integer>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitIntegerValue(this);
  }
}
