package com.intellij.persistence.facet;

/**
 * A facet holding persistence units (JPA, Hibernate).
 */
public interface PersistenceFacet {
  com.intellij.openapi.module.Module getModule();

  /** The unit's merged mappings; none while no persistence model is loaded. */
  default com.intellij.persistence.model.PersistenceMappings getEntityMappings(com.intellij.persistence.model.PersistencePackage unit) {
    return null;
  }

  /** The persistence units the facet's descriptors declare. */
  default java.util.List<? extends com.intellij.persistence.model.PersistencePackage> getPersistenceUnits() {
    return java.util.Collections.emptyList();
  }

  /** The id of the data source the unit is bound to; none while no data source is bound. */
  default String getDataSourceId(com.intellij.persistence.model.PersistencePackage unit) {
    return null;
  }
}
