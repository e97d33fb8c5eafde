package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a position keyword (left, top, center, ...), matched as a name. */
public class CssPositionValue extends CssNameValue {
  public CssPositionValue(String value, int minOccur, int maxOccur) {
    super(value, false, minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitPositionValue(this);
  }
}
