package com.intellij.javaee.model.xml.persistence;

import com.intellij.persistence.model.PersistencePackage;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

/**
 * {@code <persistence-unit>} of persistence.xml.
 */
public interface PersistenceUnit extends PersistencePackage, DomElement {
  GenericDomValue<String> getName();

  GenericDomValue<String> getProvider();

  Properties getProperties();
}
