package com.intellij.javaee.model.xml.persistence.mapping;

/**
 * How an entity's persistent state is accessed.
 */
public enum AccessType {
  FIELD, PROPERTY
}
