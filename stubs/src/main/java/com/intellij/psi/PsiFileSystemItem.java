// Stand-in for the host's PSI file or directory interface: a named element.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFileSystemItem extends PsiNamedElement {
  default VirtualFile getVirtualFile() {
    return null;
  }

  default String getName() {
    return null;
  }

  default boolean isDirectory() {
    return false;
  }
}
