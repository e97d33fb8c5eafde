package com.intellij.jsp.impl;

import com.intellij.xml.XmlNSDescriptor;

/**
 * The descriptor of a tag library (a TLD): here, its EL functions.
 */
public interface TldDescriptor extends XmlNSDescriptor {
  FunctionDescriptor getFunctionDescriptor(String name);

  String[] getFunctionNames();
}
