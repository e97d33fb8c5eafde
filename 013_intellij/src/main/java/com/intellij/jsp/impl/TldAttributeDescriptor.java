package com.intellij.jsp.impl;

import com.intellij.xml.XmlAttributeDescriptor;

/**
 * A tag attribute of a tag library: the type of its value, or the signature of the method a deferred method expression
 * in it names (null when it names none).
 */
public interface TldAttributeDescriptor extends XmlAttributeDescriptor {
  String getType();

  String getMethodSignature();
}
