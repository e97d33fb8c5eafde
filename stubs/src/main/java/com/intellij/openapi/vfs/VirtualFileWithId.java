// Stand-in for the host's files with a persistent id: the contract alone.
package com.intellij.openapi.vfs;

public interface VirtualFileWithId {
  int getId();
}
