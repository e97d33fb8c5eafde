/*
 * Declares a persistence unit shown as a file. Implementers give the unit's facet, the unit
 * itself, its name and URL. The default method wraps the facet in a pointer.
 */
package com.intellij.jpa.view.editor;

import com.intellij.facet.Facet;
import com.intellij.facet.pointers.FacetPointer;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;

/**
 * A persistence unit opened as a file.
 */
public interface PersistencePackageAsVirtualFile {
  PersistenceFacet getPersistenceFacet();

  PersistencePackage findElement();

  /** The unit's name. */
  String getElementName();

  String getPresentableUrl();

  /** A pointer to the unit's facet. */
  default FacetPointer<Facet> getFacetPointer() {
    // The facet is read once, when the pointer is made, so the pointer keeps that same facet. The
    // cast requires the persistence facet to be a Facet.
    final Facet facet = (Facet)getPersistenceFacet();
    return new FacetPointer<Facet>() {
      public String getModuleName() {
        // The module name is read again at each call rather than stored.
        return facet.getModule().getName();
      }

      public Facet getFacet() {
        return facet;
      }

      public Project getProject() {
        return facet.getModule().getProject();
      }
    };
  }
}
