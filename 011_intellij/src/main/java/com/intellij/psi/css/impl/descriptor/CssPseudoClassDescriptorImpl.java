package com.intellij.psi.css.impl.descriptor;

import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssPseudoClassDescriptor;

/** A pseudo class of the CSS tables (':name'). */
public class CssPseudoClassDescriptorImpl extends CssElementDescriptorBase implements CssPseudoClassDescriptor {
  private final boolean myHasArguments;

  public CssPseudoClassDescriptorImpl(String name, CssVersion version, CssContextType[] contextTypes, String description, String url,
                                      boolean hasArguments) {
    super(name, version, contextTypes, description, url, null);
    myHasArguments = hasArguments;
  }

  /** A pseudo class of the data (a dialect's own); the last flag has no meaning for a pseudo class here. */
  public CssPseudoClassDescriptorImpl(CssCommonDescriptorData data, boolean hasArguments, boolean elementDependent) {
    this(data.getId(), data.getCssVersion(), data.getContextTypes(), data.getDescription(), data.getUrl(), hasArguments);
  }

  @Override
  public int getColonPrefixLength() {
    return 1;
  }

  @Override
  public boolean hasArguments() {
    return myHasArguments;
  }

  @Override
  public String getPresentableName() {
    return ":" + getId();
  }

  @Override
  public String getElementTypeName() {
    return "pseudo class";
  }
}
