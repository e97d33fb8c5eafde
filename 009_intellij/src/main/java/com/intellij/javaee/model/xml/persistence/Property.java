package com.intellij.javaee.model.xml.persistence;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * {@code <property name=".." value=".."/>} of a persistence unit.
 */
public interface Property extends DomElement {
  GenericAttributeValue<String> getName();

  GenericAttributeValue<String> getValue();
}
