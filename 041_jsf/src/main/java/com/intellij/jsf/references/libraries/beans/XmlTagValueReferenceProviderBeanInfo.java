package com.intellij.jsf.references.libraries.beans;

import org.jetbrains.annotations.Nullable;

/**
 * The tag values of a component library's tags that take one provider's references.
 */
public class XmlTagValueReferenceProviderBeanInfo extends ReferenceProviderBeanInfo {
  public XmlTagValueReferenceProviderBeanInfo(String namespace, String tagName, String referenceProviderId, @Nullable String userData) {
    super(namespace, tagName, referenceProviderId, userData);
  }
}
