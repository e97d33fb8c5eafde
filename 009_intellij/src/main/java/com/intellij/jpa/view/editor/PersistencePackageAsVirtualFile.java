package com.intellij.jpa.view.editor;

import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;

/**
 * A persistence unit opened as a file.
 */
public interface PersistencePackageAsVirtualFile {
  PersistenceFacet getPersistenceFacet();

  PersistencePackage findElement();
}
