// Stand-in for the host's XML document: its root tag, plain.
package com.intellij.psi.xml;

public interface XmlDocument extends XmlElement {
  default XmlTag getRootTag() {
    return null;
  }

  default com.intellij.xml.XmlNSDescriptor getDefaultNSDescriptor(String namespace, boolean strict) {
    return null;
  }
}
