package com.intellij.psi.css.impl.descriptor.value;

/** Grammar node: the named value grammar of the descriptor provider (getNamedValueDescriptors). */
public class CssInlineValue extends CssValueDescriptorImpl {
  private final String myRefId;

  public CssInlineValue(String refId, int minOccur, int maxOccur) {
    super("<" + refId + ">", minOccur, maxOccur);
    myRefId = refId;
  }

  public String getRefId() {
    return myRefId;
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitInlineValue(this);
  }
}
