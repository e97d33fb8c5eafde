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

  @Override
  default boolean isValid() {
    return DomElement.super.isValid();
  }

  default GenericDomValue<Boolean> getExcludeUnlistedClasses() {
    return null;
  }

  default GenericDomValue<PersistenceUnitTransactionType> getTransactionType() {
    return null;
  }

  default GenericDomValue<String> addJarFile() {
    return null;
  }

  default GenericDomValue<String> addMappingFile() {
    return null;
  }

  default GenericDomValue<String> addClass() {
    return null;
  }
}
