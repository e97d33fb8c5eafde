// Stand-in for the host's ProjectFileIndex: plain.
package com.intellij.openapi.roots;

public class ProjectFileIndex {
  public boolean isInLibraryClasses(com.intellij.openapi.vfs.VirtualFile file) {
    return false;
  }
}
