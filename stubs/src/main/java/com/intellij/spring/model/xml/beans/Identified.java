// Stand-in for the Spring plug-in's element named by an id attribute.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

public interface Identified extends DomElement {
  GenericAttributeValue<String> getId();
}
