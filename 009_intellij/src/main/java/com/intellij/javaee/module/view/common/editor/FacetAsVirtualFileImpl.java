package com.intellij.javaee.module.view.common.editor;

import com.intellij.facet.Facet;
import com.intellij.javaee.module.components.FrameworkVirtualFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * The framework file of a facet, at "/module/facet name": of the facet last asked for at that path.
 */
public class FacetAsVirtualFileImpl extends VirtualFile implements FacetAsVirtualFile {
  private Facet myFacet;

  private FacetAsVirtualFileImpl(Facet facet) {
    myFacet = facet;
  }

  public static FacetAsVirtualFileImpl fileByPath(Facet facet) {
    FacetAsVirtualFileImpl file = FrameworkVirtualFileSystem.getJ2EEInstance().register(new FacetAsVirtualFileImpl(facet));
    file.myFacet = facet;
    return file;
  }

  public String getName() {
    return myFacet.getName();
  }

  public String getPath() {
    return "/" + myFacet.getModule().getName() + "/" + myFacet.getName();
  }

  public Facet findFacet() {
    return myFacet;
  }
}
