package com.intellij.spring.integration.model.xml.jpa;

/**
 * How a JPA outbound endpoint writes its entity.
 */
public enum PersistMode {
  PERSIST, MERGE, DELETE
}
