// Stand-in for the host's listener of virtual file events: empty defaults.
package com.intellij.openapi.vfs;

public interface VirtualFileListener {
  default void beforeFileDeletion(VirtualFileEvent event) {
  }
}
