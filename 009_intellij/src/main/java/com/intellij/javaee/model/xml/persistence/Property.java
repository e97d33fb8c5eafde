package com.intellij.javaee.model.xml.persistence;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

/**
 * {@code <property name=".." value=".."/>} of a persistence unit.
 */
public interface Property extends DomElement {
  GenericDomValue<String> getName();

  GenericDomValue<String> getValue();
}
