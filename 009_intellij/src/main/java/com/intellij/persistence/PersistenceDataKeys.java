/*
 * Keys under which persistence views put the selected facet and unit into a data context, and read
 * them back.
 */
package com.intellij.persistence;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;

/**
 * Data context keys of the persistence views.
 */
public class PersistenceDataKeys {
  public static final DataKey<PersistenceFacet> PERSISTENCE_FACET = DataKey.create("PERSISTENCE_FACET");
  public static final DataKey<PersistencePackage> PERSISTENCE_UNIT = DataKey.create("PERSISTENCE_UNIT");
}
