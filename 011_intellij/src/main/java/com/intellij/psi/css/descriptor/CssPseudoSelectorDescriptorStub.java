package com.intellij.psi.css.descriptor;

import com.intellij.psi.css.impl.descriptor.CssElementDescriptorBase;

/** A pseudo class known by its name alone (for listing); the full descriptor is found by the name. */
public class CssPseudoSelectorDescriptorStub extends CssElementDescriptorBase implements CssPseudoSelectorDescriptor {
  public CssPseudoSelectorDescriptorStub(String name) {
    super(name, CssVersion.UNKNOWN, new CssContextType[]{CssContextType.ANY}, null, null, null);
  }

  @Override
  public int getColonPrefixLength() {
    return 1;
  }

  @Override
  public boolean hasArguments() {
    return false;
  }

  @Override
  public String getElementTypeName() {
    return "pseudo class";
  }
}
