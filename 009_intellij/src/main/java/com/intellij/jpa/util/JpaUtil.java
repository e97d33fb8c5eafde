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

  /** The attribute's Java type: its field's or getter's type, else the type the provider gives. */
  public static com.intellij.psi.PsiType findType(com.intellij.persistence.model.PersistentAttribute attribute,
                                                  com.intellij.util.Function<com.intellij.persistence.model.PersistentAttribute, com.intellij.psi.PsiType> typeProvider) {
    com.intellij.psi.PsiMember member = attribute instanceof com.intellij.javaee.model.xml.persistence.mapping.AttributeBase
                                        ? memberOf((com.intellij.javaee.model.xml.persistence.mapping.AttributeBase)attribute) : null;
    if (member instanceof com.intellij.psi.PsiField) return ((com.intellij.psi.PsiField)member).getType();
    if (member instanceof com.intellij.psi.PsiMethod) return ((com.intellij.psi.PsiMethod)member).getReturnType();
    return typeProvider.fun(attribute);
  }

  private static com.intellij.psi.PsiMember memberOf(com.intellij.javaee.model.xml.persistence.mapping.AttributeBase attribute) {
    Object value = attribute.getTargetMember() == null ? null : attribute.getTargetMember().getValue();
    return value instanceof com.intellij.psi.PsiMember ? (com.intellij.psi.PsiMember)value : null;
  }

  /** A string value that reads and writes the text of the value the getter gives at each call. */
  public static com.intellij.util.xml.GenericDomValue<String> toGenericStringValue(final Class<?> ownerClass,
                                                                                   final com.intellij.openapi.util.Getter<com.intellij.util.xml.GenericDomValue<?>> getter) {
    return new com.intellij.util.xml.GenericDomValue<String>() {
      public String getValue() {
        return getStringValue();
      }

      public String getStringValue() {
        com.intellij.util.xml.GenericDomValue<?> value = getter.get();
        return value == null ? null : value.getStringValue();
      }

      public void setStringValue(String value) {
        getter.get().setStringValue(value);
      }

      public void setValue(String value) {
        setStringValue(value);
      }
    };
  }

  /** The persistence roles of the class in the loaded persistence models. */
  public static java.util.List<com.intellij.persistence.roles.PersistenceClassRole> getPersistenceRoles(com.intellij.psi.PsiClass aClass) {
    return com.intellij.persistence.PersistenceHelper.getHelper().getSharedModelBrowser().getPersistenceRoles(aClass);
  }

  /** Hands each entity mappings of the facet to the processor; false when the processor stopped. */
  public static boolean processEntityMappings(com.intellij.persistence.facet.PersistenceFacet facet,
                                              com.intellij.util.Processor<com.intellij.javaee.model.common.persistence.mapping.EntityMappings> processor) {
    for (com.intellij.javaee.model.common.persistence.mapping.EntityMappings mappings
      : com.intellij.persistence.PersistenceHelper.getHelper().getSharedModelBrowser().getEntityMappings(facet)) {
      if (!processor.process(mappings)) return false;
    }
    return true;
  }

  /**
   * The JPA implementation of the unit: the one whose provider class the unit names, else, when asked to guess,
   * the first one the unit's properties are configured for; null for no unit or none found.
   */
  public static com.intellij.jpa.JpaImplementationProvider findJpaProvider(com.intellij.persistence.facet.PersistenceFacet facet, PersistencePackage unit,
                                                                           boolean guessByProperties) {
    if (unit == null) return null;
    String providerClass = unit instanceof PersistenceUnit && ((PersistenceUnit)unit).getProvider() != null
                           ? ((PersistenceUnit)unit).getProvider().getStringValue() : null;
    com.intellij.jpa.JpaImplementationProvider[] providers = com.intellij.jpa.JpaImplementationProvider.EP_NAME.getExtensions();
    for (com.intellij.jpa.JpaImplementationProvider provider : providers) {
      if (provider.getProviderClassName().equals(providerClass)) return provider;
    }
    if (!guessByProperties) return null;
    for (com.intellij.jpa.JpaImplementationProvider provider : providers) {
      if (provider.isConfiguredFor(unit)) return provider;
    }
    return null;
  }

  public static boolean isHibernateProvider(com.intellij.persistence.facet.PersistenceFacet facet, PersistencePackage unit) {
    return findJpaProvider(facet, unit, true) instanceof com.intellij.jpa.providers.HibernateProvider;
  }

  public static boolean isEclipseLinkProvider(com.intellij.persistence.facet.PersistenceFacet facet, PersistencePackage unit) {
    return findJpaProvider(facet, unit, true) instanceof com.intellij.jpa.providers.EclipseLinkProvider;
  }
}
