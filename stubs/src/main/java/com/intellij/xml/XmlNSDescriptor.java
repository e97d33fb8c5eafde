// Stand-in for the host's namespace descriptor (schema, DTD or tag library): plain.
package com.intellij.xml;

import com.intellij.psi.xml.XmlTag;

public interface XmlNSDescriptor {
  default XmlElementDescriptor getElementDescriptor(XmlTag tag) {
    return null;
  }

  default XmlElementDescriptor[] getRootElementsDescriptors(com.intellij.psi.xml.XmlDocument document) {
    return new XmlElementDescriptor[0];
  }
}
