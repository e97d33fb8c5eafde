// Stand-in for the Spring plug-in's property of a bean: its name and the element holding its value.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;

public interface SpringPropertyDefinition extends DomElement {
  GenericAttributeValue<String> getName();

  default String getPropertyName() {
    return getName().getStringValue();
  }

  /** The value: the value attribute where it is written, else the value sub-tag. */
  default GenericDomValue<?> getValueElement() {
    return null;
  }
}
