// Stand-in for the host's framework detector of a facet type (extension com.intellij.framework.detector): its id, the facet type it offers, the files it looks at (file type and content pattern) and whether the underlying facet's configuration covers them; plain (the host stand-in runs no detection itself).
package com.intellij.framework.detection;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.util.indexing.FileContent;

import java.util.Set;

public abstract class FacetBasedFrameworkDetector<F extends Facet, C extends FacetConfiguration> {
  private final String myDetectorId;

  protected FacetBasedFrameworkDetector(String detectorId) {
    myDetectorId = detectorId;
  }

  public String getDetectorId() {
    return myDetectorId;
  }

  public abstract FacetType<F, C> getFacetType();

  public abstract FileType getFileType();

  public abstract ElementPattern<FileContent> createSuitableFilePattern();

  public boolean isSuitableUnderlyingFacetConfiguration(FacetConfiguration underlyingConfiguration, C configuration, Set<VirtualFile> files) {
    return true;
  }
}
