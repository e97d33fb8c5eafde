/*
 * Grammar leaf shown as <selector>. The base class keeps the occurrence bounds, and accept routes
 * to visitSelectorValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a selector. */
public class CssSelectorValue extends CssValueDescriptorImpl {
  public CssSelectorValue(int minOccur, int maxOccur) {
    super("<selector>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitSelectorValue(this);
  }
}
