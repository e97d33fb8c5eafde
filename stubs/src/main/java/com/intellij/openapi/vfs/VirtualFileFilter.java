// Stand-in for the host's filter of virtual files.
package com.intellij.openapi.vfs;

public interface VirtualFileFilter {
  VirtualFileFilter ALL = file -> true;

  boolean accept(VirtualFile file);
}
