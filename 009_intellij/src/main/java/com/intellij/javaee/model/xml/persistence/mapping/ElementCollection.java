/*
 * Element-collection attribute mapping with a map-key-class sub-element.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

public interface ElementCollection extends AttributeBase {
  MapKeyClass getMapKeyClass();
}
