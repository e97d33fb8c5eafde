/*
 * Grammar leaf shown as <any>. It also implements the CssAnyValue interface, and accept routes to
 * visitAnyValue.
 */
package com.intellij.psi.css.impl.descriptor.value;

import com.intellij.psi.css.descriptor.value.CssAnyValue;

/** Grammar node: any non-empty term. */
public class CssAnyValueImpl extends CssValueDescriptorImpl implements CssAnyValue {
  public CssAnyValueImpl(int minOccur, int maxOccur) {
    super("<any>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitAnyValue(this);
  }
}
