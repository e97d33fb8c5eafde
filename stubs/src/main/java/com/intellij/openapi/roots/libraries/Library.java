// Stand-in for the host's Library: plain.
package com.intellij.openapi.roots.libraries;

public interface Library extends com.intellij.openapi.Disposable {
  default String getName() {
    return null;
  }

  default LibraryTable getTable() {
    return null;
  }

  default com.intellij.openapi.vfs.VirtualFile[] getFiles(com.intellij.openapi.roots.OrderRootType rootType) {
    return com.intellij.openapi.vfs.VirtualFile.EMPTY_ARRAY;
  }

  default String[] getUrls(com.intellij.openapi.roots.OrderRootType rootType) {
    return new String[0];
  }

  /**
   * A null default; the host's interface has no default for this method and never gives null.
   */
  default ModifiableModel getModifiableModel() {
    return null;
  }

  @Override
  default void dispose() {
  }

  /** Staged root changes of a library. */
  interface ModifiableModel {
    void addRoot(String url, com.intellij.openapi.roots.OrderRootType rootType);

    void commit();
  }
}
