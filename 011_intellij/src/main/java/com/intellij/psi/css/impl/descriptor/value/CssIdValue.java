/*
 * Grammar leaf shown as <id>. The base class keeps the occurrence bounds, and accept routes to
 * visitIdValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a #name. */
public class CssIdValue extends CssValueDescriptorImpl {
  public CssIdValue(int minOccur, int maxOccur) {
    super("<id>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitIdValue(this);
  }
}
