package com.intellij.persistence.model.helpers;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.util.xml.GenericValue;

import java.util.List;
import java.util.Properties;

/**
 * What a persistence unit declares: its classes, jar and mapping files, properties.
 */
public interface PersistenceUnitModelHelper {
  GenericValue<Boolean> getExcludeUnlistedClasses();

  List<? extends GenericValue<PsiFile>> getJarFiles();

  <T> List<? extends GenericValue<T>> getMappingFiles(Class<T> mappingsClass);

  List<? extends GenericValue<PsiClass>> getClasses();

  Properties getPersistenceUnitProperties();
}
