/*
 * Attribute mapping with a column sub-element that gives the column name.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

public interface AttributeWithColumn extends AttributeBase {
  Column getColumn();
}
