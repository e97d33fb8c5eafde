package com.intellij.jsf.references.libraries.beans;

import org.jetbrains.annotations.Nullable;

/**
 * The attribute values (comma-separated names) of a component library's tags that take one provider's references.
 */
public class XmlAttrValueReferenceProviderBeanInfo extends ReferenceProviderBeanInfo {
  private final String[] myAttributeNames;

  public XmlAttrValueReferenceProviderBeanInfo(String namespace, String tagName, String attributeName, String referenceProviderId,
                                               @Nullable String userData) {
    super(namespace, tagName, referenceProviderId, userData);
    myAttributeNames = splitDelimitedStrings(attributeName);
  }

  public String[] getAttributeNames() {
    return myAttributeNames;
  }
}
