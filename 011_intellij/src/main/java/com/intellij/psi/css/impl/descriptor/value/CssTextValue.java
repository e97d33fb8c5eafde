package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a fixed text (a separator such as ',' or '/'), case ignored. */
public class CssTextValue extends CssValueDescriptorImpl {
  private final String myValue;

  public CssTextValue(String value, int minOccur, int maxOccur) {
    super(value, minOccur, maxOccur);
    myValue = value;
  }

  public String getValue() {
    return myValue;
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitTextValue(this);
  }
}
