// Stand-in for the host's file tree visitor: visitFile answers whether to go into a directory's children.
package com.intellij.openapi.vfs;

public abstract class VirtualFileVisitor {
  public boolean visitFile(VirtualFile file) {
    return true;
  }
}
