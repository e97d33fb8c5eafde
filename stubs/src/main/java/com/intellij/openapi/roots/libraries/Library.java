// Stand-in for the host's Library: plain.
package com.intellij.openapi.roots.libraries;

public interface Library {
  default String getName() {
    return null;
  }

  default LibraryTable getTable() {
    return null;
  }

  default com.intellij.openapi.vfs.VirtualFile[] getFiles(com.intellij.openapi.roots.OrderRootType rootType) {
    return com.intellij.openapi.vfs.VirtualFile.EMPTY_ARRAY;
  }
}
