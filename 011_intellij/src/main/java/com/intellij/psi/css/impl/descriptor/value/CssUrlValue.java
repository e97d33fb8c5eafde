/*
 * Grammar leaf shown as <url>. The base class keeps the occurrence bounds, and accept routes to
 * visitUrlValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a url(). */
public class CssUrlValue extends CssValueDescriptorImpl {
  public CssUrlValue(int minOccur, int maxOccur) {
    super("<url>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitUrlValue(this);
  }
}
