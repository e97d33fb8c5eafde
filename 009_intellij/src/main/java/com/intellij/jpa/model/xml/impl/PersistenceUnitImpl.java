/*
 * Gives DOM persistence units a model helper that forwards each query to the unit's own tag
 * accessors. Through it the persistence model reads the jar files, mapping files, listed classes,
 * the exclude-unlisted flag and the properties.
 */
package com.intellij.jpa.model.xml.impl;

import com.intellij.javaee.model.xml.impl.BaseImpl;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.javaee.model.xml.persistence.Property;
import com.intellij.persistence.model.helpers.PersistenceUnitModelHelper;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.util.xml.GenericValue;

import java.util.List;
import java.util.Properties;

/**
 * Implementation class of a persistence unit: the persistence model reads what the unit declares from its tags.
 */
public abstract class PersistenceUnitImpl extends BaseImpl implements PersistenceUnit {
  @Override
  public PersistenceUnitModelHelper getModelHelper() {
    // A new helper is made per call; it holds no state and reads the tags live, so later edits to
    // the unit show through an existing helper.
    return new PersistenceUnitModelHelper() {
      public GenericValue<Boolean> getExcludeUnlistedClasses() {
        return PersistenceUnitImpl.this.getExcludeUnlistedClasses();
      }

      public List<? extends GenericValue<PsiFile>> getJarFiles() {
        return PersistenceUnitImpl.this.getJarFiles();
      }

      @SuppressWarnings("unchecked")
      public <T> List<? extends GenericValue<T>> getMappingFiles(Class<T> mappingsClass) {
        // The double cast through List<?> retypes the mapping-file values to the requested class
        // without any check at this point.
        return (List<? extends GenericValue<T>>)(List<?>)PersistenceUnitImpl.this.getMappingFiles();
      }

      public List<? extends GenericValue<PsiClass>> getClasses() {
        return PersistenceUnitImpl.this.getClasses();
      }

      public Properties getPersistenceUnitProperties() {
        Properties result = new Properties();
        for (Property property : getProperties().getProperties()) {
          String name = property.getName().getStringValue(), value = property.getValue().getStringValue();
          // A property missing its name or value is dropped, since Properties rejects null; a
          // repeated name keeps the last value, so entries a=1 then a=2 give a=2.
          if (name != null && value != null) result.setProperty(name, value);
        }
        return result;
      }
    };
  }
}
