// Stand-in for the Spring plug-in's file set: an id, a name, its facet, pointers to its files and its active profiles.
package com.intellij.spring.facet;

import com.intellij.openapi.roots.ui.LightFilePointer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.pointers.VirtualFilePointer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SpringFileSet {
  private final String myId;
  private final String myName;
  private final SpringFacet myFacet;
  private final List<VirtualFilePointer> myFiles = new ArrayList<>();
  private Set<String> myActiveProfiles = new LinkedHashSet<>();

  public SpringFileSet(String id, String name, SpringFacet parent) {
    myId = id;
    myName = name;
    myFacet = parent;
  }

  public String getId() {
    return myId;
  }

  public String getName() {
    return myName;
  }

  public SpringFacet getFacet() {
    return myFacet;
  }

  /**
   * A LightFilePointer keeps only the URL, so a moved or renamed file drops out of
   * getVirtualFiles. Pointers from the platform's VirtualFilePointerManager follow such a file
   * instead.
   */
  protected VirtualFilePointer createVirtualFilePointer(String url) {
    return new LightFilePointer(url);
  }

  public void addFile(VirtualFile file) {
    myFiles.add(createVirtualFilePointer(file.getUrl()));
  }

  public List<VirtualFilePointer> getFiles() {
    return myFiles;
  }

  /** The files the pointers find. */
  public List<VirtualFile> getVirtualFiles() {
    List<VirtualFile> result = new ArrayList<>();
    for (VirtualFilePointer pointer : myFiles) {
      if (pointer.getFile() != null) result.add(pointer.getFile());
    }
    return result;
  }

  public void setActiveProfiles(Set<String> activeProfiles) {
    myActiveProfiles = activeProfiles;
  }

  public Set<String> getActiveProfiles() {
    return myActiveProfiles;
  }

  public boolean isAutodetected() {
    return false;
  }
}
