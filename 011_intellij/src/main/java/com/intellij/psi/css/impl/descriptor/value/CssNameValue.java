package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: an identifier; a given one (case ignored unless case sensitive), or any where the value is null. */
public class CssNameValue extends CssValueDescriptorImpl {
  private final String myValue;
  private final boolean myCaseSensitive;

  public CssNameValue(String value, boolean caseSensitive, int minOccur, int maxOccur) {
    super(value != null ? value : "<identifier>", minOccur, maxOccur);
    myValue = value;
    myCaseSensitive = caseSensitive;
  }

  public String getValue() {
    return myValue;
  }

  public boolean isCaseSensitive() {
    return myCaseSensitive;
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitNameValue(this);
  }
}
