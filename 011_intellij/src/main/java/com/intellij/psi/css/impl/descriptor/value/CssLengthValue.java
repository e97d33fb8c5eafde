package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: a length, or a unitless zero. */
public class CssLengthValue extends CssValueDescriptorImpl {
  public CssLengthValue(int minOccur, int maxOccur) {
    super("<length>", minOccur, maxOccur);
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitLengthValue(this);
  }
}
