// Stand-in for the host's ProjectFileIndex: no file lies in a library or source root here.
package com.intellij.openapi.roots;

public class ProjectFileIndex {
  public boolean isInLibraryClasses(com.intellij.openapi.vfs.VirtualFile file) {
    return false;
  }

  public boolean isInLibrarySource(com.intellij.openapi.vfs.VirtualFile file) {
    return false;
  }

  /** The dependency entries whose roots hold the file: no library or SDK roots are kept here. */
  public java.util.List<OrderEntry> getOrderEntriesForFile(com.intellij.openapi.vfs.VirtualFile file) {
    return java.util.Collections.emptyList();
  }

  public com.intellij.openapi.vfs.VirtualFile getSourceRootForFile(com.intellij.openapi.vfs.VirtualFile file) {
    return null;
  }

  public com.intellij.openapi.vfs.VirtualFile getContentRootForFile(com.intellij.openapi.vfs.VirtualFile file) {
    return null;
  }
}
