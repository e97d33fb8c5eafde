/*
 * Describes a media feature whose value follows the given grammar. Its context is fixed at
 * construction rather than passed in.
 */
package com.intellij.psi.css.impl.descriptor;

import com.intellij.psi.css.CssMediaFeatureDescriptor;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;

/** A media feature of the CSS tables and the grammar of its value. */
public class CssMediaFeatureDescriptorImpl extends CssElementDescriptorBase implements CssMediaFeatureDescriptor {
  public CssMediaFeatureDescriptorImpl(String name, CssVersion version, String description, String url, CssValueDescriptor value) {
    // With MEDIA as the only context, isAllowedInContextType is true only for MEDIA, and false
    // even when asked about ANY.
    super(name, version, new CssContextType[]{CssContextType.MEDIA}, description, url, value);
  }

  @Override
  public String getElementTypeName() {
    return "media feature";
  }
}
