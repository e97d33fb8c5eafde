/*
 * Model of one persistence unit, seen both as a persistence package and as a DOM element. Its list
 * children resolve to typed values: mapping-file entries to persistence mappings, jar-file entries
 * to files, and class entries to PSI classes. Each list has an add method that creates a new
 * entry.
 */
package com.intellij.javaee.model.xml.persistence;

import com.intellij.persistence.model.PersistenceMappings;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

/**
 * {@code <persistence-unit>} of persistence.xml; its sub-tags in the order of the schema.
 */
public interface PersistenceUnit extends PersistencePackage, DomElement {
  GenericAttributeValue<String> getName();

  GenericAttributeValue<PersistenceUnitTransactionType> getTransactionType();

  GenericDomValue<String> getProvider();

  List<GenericDomValue<PersistenceMappings>> getMappingFiles();

  List<GenericDomValue<PsiFile>> getJarFiles();

  List<GenericDomValue<PsiClass>> getClasses();

  GenericDomValue<Boolean> getExcludeUnlistedClasses();

  Properties getProperties();

  /**
   * Validity is taken from DomElement, so the unit is valid just while its DOM element is.
   */
  @Override
  default boolean isValid() {
    return DomElement.super.isValid();
  }

  GenericDomValue<PsiFile> addJarFile();

  GenericDomValue<PersistenceMappings> addMappingFile();

  GenericDomValue<PsiClass> addClass();
}
