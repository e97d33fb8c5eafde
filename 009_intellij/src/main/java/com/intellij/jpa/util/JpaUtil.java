package com.intellij.jpa.util;

import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.javaee.model.xml.persistence.Property;
import com.intellij.persistence.model.PersistencePackage;

/**
 * Persistence unit helpers of the JPA support.
 */
public class JpaUtil {
  private JpaUtil() {
  }

  /** The unit's property with the name, else the one with the other name (when given); null when it has neither. */
  public static Property findPersistenceUnitProperty(PersistencePackage unit, String name, String otherName) {
    if (!(unit instanceof PersistenceUnit)) return null;
    Property other = null;
    for (Property property : ((PersistenceUnit)unit).getProperties().getProperties()) {
      String n = property.getName().getStringValue();
      if (name.equals(n)) return property;
      if (otherName != null && otherName.equals(n) && other == null) other = property;
    }
    return other;
  }

  /** Sets the value of the property found by either name, or adds the property under the first name. */
  public static void setPersistenceUnitProperty(PersistenceUnit unit, String name, String otherName, String value) {
    Property property = findPersistenceUnitProperty(unit, name, otherName);
    if (property == null) {
      property = unit.getProperties().addProperty();
      property.getName().setStringValue(name);
    }
    property.getValue().setStringValue(value);
  }

  /** The JPA facet of the module, or null (also for no module). */
  public static com.intellij.jpa.facet.JpaFacet getJpaFacet(com.intellij.openapi.module.Module module) {
    if (module == null) return null;
    for (com.intellij.facet.Facet<?> facet : com.intellij.facet.FacetManager.getInstance(module).getAllFacets()) {
      if (facet instanceof com.intellij.jpa.facet.JpaFacet) return (com.intellij.jpa.facet.JpaFacet)facet;
    }
    return null;
  }
}
