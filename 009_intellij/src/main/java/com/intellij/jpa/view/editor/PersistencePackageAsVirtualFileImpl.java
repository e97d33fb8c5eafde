/*
 * Makes a virtual file for one persistence unit of one facet. The file is built from the unit's
 * name and the facet's module and facet names. It is registered with the framework file system by
 * the static finder, which is the only way to create one.
 */
package com.intellij.jpa.view.editor;

import com.intellij.facet.Facet;
import com.intellij.javaee.module.components.FrameworkVirtualFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;

/**
 * The framework file of a persistence unit, at "/module/facet name/unit name".
 */
public class PersistencePackageAsVirtualFileImpl extends VirtualFile implements PersistencePackageAsVirtualFile {
  private final PersistencePackage myUnit;
  private final PersistenceFacet myFacet;

  private PersistencePackageAsVirtualFileImpl(PersistencePackage unit, PersistenceFacet facet) {
    myUnit = unit;
    myFacet = facet;
  }

  /** The unit's file; null when the unit has no name to place it under. */
  public static PersistencePackageAsVirtualFileImpl findFile(PersistencePackage unit, PersistenceFacet facet) {
    // A unit with no name object, or with a name holding no value, gets no file, since the name is
    // the file name and the last path segment.
    if (unit.getName() == null || unit.getName().getValue() == null) return null;
    // The file system's result is returned rather than the new instance.
    return FrameworkVirtualFileSystem.getJ2EEInstance().register(new PersistencePackageAsVirtualFileImpl(unit, facet));
  }

  public String getName() {
    // Reads the name at each call and relies on it being non-null, which is checked only once, in
    // findFile.
    return myUnit.getName().getValue();
  }

  public String getPath() {
    Facet<?> facet = (Facet<?>)myFacet;
    // For example, module "app", facet "JPA" and unit "main" give "/app/JPA/main".
    return "/" + facet.getModule().getName() + "/" + facet.getName() + "/" + getName();
  }

  public PersistenceFacet getPersistenceFacet() {
    return myFacet;
  }

  public PersistencePackage findElement() {
    return myUnit;
  }

  public String getElementName() {
    return getName();
  }
}
