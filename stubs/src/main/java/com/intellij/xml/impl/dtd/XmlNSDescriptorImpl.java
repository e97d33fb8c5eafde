// Stand-in for the host's DTD descriptor: plain (the stand-in host reads no DTDs, so none is made).
package com.intellij.xml.impl.dtd;

import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

public class XmlNSDescriptorImpl implements XmlNSDescriptor {
  public XmlElementDescriptor getElementDescriptor(String name) {
    return null;
  }
}
