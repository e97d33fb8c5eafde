// Stand-in for the host's schema descriptor: plain.
package com.intellij.xml.impl.schema;

import com.intellij.xml.XmlNSDescriptor;

public class XmlNSDescriptorImpl implements XmlNSDescriptor {
}
