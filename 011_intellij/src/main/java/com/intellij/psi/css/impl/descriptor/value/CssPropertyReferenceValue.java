/*
 * Grammar leaf standing for another property's value. Its presentable name wraps the property name
 * in angle brackets and quotes, so margin-top becomes <'margin-top'>. The bare name is kept
 * separately for getPropertyName.
 */
package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: whatever the value of the named property may be. */
public class CssPropertyReferenceValue extends CssValueDescriptorImpl {
  private final String myPropertyName;

  public CssPropertyReferenceValue(String propertyName, int minOccur, int maxOccur) {
    super("<'" + propertyName + "'>", minOccur, maxOccur);
    myPropertyName = propertyName;
  }

  public String getPropertyName() {
    return myPropertyName;
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitPropertyReferenceValue(this);
  }
}
