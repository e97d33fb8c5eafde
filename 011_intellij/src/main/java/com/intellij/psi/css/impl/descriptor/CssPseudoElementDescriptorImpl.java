/*
 * Describes a pseudo element, which never takes arguments and is allowed in every context. The
 * stored colon count decides how its name is printed.
 */
package com.intellij.psi.css.impl.descriptor;

import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssPseudoElementDescriptor;

/** A pseudo element of the CSS tables ('::name', or ':name' for the CSS 2 ones). */
public class CssPseudoElementDescriptorImpl extends CssElementDescriptorBase implements CssPseudoElementDescriptor {
  private final int myColonPrefixLength;

  public CssPseudoElementDescriptorImpl(String name, CssVersion version, String description, String url, int colonPrefixLength) {
    // Passing ANY as the sole context makes isAllowedInContextType true for any context type.
    super(name, version, new CssContextType[]{CssContextType.ANY}, description, url, null);
    myColonPrefixLength = colonPrefixLength;
  }

  @Override
  public int getColonPrefixLength() {
    return myColonPrefixLength;
  }

  @Override
  public boolean hasArguments() {
    return false;
  }

  @Override
  public String getPresentableName() {
    // Takes the first colonPrefixLength characters of "::". With id before, a count of 2 gives
    // ::before, 1 gives :before and 0 gives before. Any count outside 0 to 2 makes substring
    // throw.
    return "::".substring(0, myColonPrefixLength) + getId();
  }

  @Override
  public String getElementTypeName() {
    return "pseudo element";
  }
}
