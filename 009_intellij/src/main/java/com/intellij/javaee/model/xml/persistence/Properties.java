package com.intellij.javaee.model.xml.persistence;

import com.intellij.util.xml.DomElement;

import java.util.List;

/**
 * {@code <properties>} of a persistence unit.
 */
public interface Properties extends DomElement {
  List<Property> getProperties();

  Property addProperty();
}
