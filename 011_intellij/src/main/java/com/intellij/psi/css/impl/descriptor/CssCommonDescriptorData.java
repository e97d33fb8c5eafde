/*
 * Bundles the seven attributes shared by descriptors into one immutable holder. The constructor
 * stores each argument as given, and each getter returns it unchanged.
 * CssPseudoClassDescriptorImpl reads these getters to build a full pseudo-class descriptor.
 */
package com.intellij.psi.css.impl.descriptor;

import com.intellij.psi.css.descriptor.BrowserVersion;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssElementDescriptor;

/** What every descriptor has: id, name, contexts, browsers, version, specification URL, description. */
public class CssCommonDescriptorData {
  private final String myId;
  private final String myPresentableName;
  private final CssContextType[] myContextTypes;
  private final BrowserVersion[] myBrowsers;
  private final CssElementDescriptor.CssVersion myCssVersion;
  private final String myUrl;
  private final String myDescription;

  public CssCommonDescriptorData(String id, String presentableName, CssContextType[] contextTypes, BrowserVersion[] browsers,
                                 CssElementDescriptor.CssVersion cssVersion, String url, String description) {
    myId = id;
    myPresentableName = presentableName;
    // The arrays are stored by reference, not copied. A caller that changes an array after
    // construction changes what getContextTypes and getBrowsers return.
    myContextTypes = contextTypes;
    myBrowsers = browsers;
    myCssVersion = cssVersion;
    myUrl = url;
    myDescription = description;
  }

  public String getId() {
    return myId;
  }

  public String getPresentableName() {
    return myPresentableName;
  }

  public CssContextType[] getContextTypes() {
    return myContextTypes;
  }

  public BrowserVersion[] getBrowsers() {
    return myBrowsers;
  }

  public CssElementDescriptor.CssVersion getCssVersion() {
    return myCssVersion;
  }

  public String getUrl() {
    return myUrl;
  }

  public String getDescription() {
    return myDescription;
  }
}
