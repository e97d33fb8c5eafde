package com.intellij.jsp.impl;

import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

/**
 * The descriptor of a tag library (a TLD): its EL functions and tags.
 */
public interface TldDescriptor extends XmlNSDescriptor {
  XmlElementDescriptor getElementDescriptor(String tagName);

  FunctionDescriptor getFunctionDescriptor(String name);

  String[] getFunctionNames();
}
