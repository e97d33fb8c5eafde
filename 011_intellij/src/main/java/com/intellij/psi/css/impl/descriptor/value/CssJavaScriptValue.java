/*
 * Grammar leaf shown as <javascript> in toString. The base class keeps the occurrence bounds, and
 * accept routes to visitJavaScriptValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: an IE expression(). */
public class CssJavaScriptValue extends CssValueDescriptorImpl {
  public CssJavaScriptValue(int minOccur, int maxOccur) {
    super("<javascript>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitJavaScriptValue(this);
  }
}
