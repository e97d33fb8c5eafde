// Stand-in for the host's namespace descriptor that finds tags by local name and namespace: plain.
package com.intellij.xml;

public interface XmlNSDescriptorEx extends XmlNSDescriptor {
  XmlElementDescriptor getElementDescriptor(String localName, String namespace);
}
