// Stand-in for the host's listener of virtual file events: empty defaults.
package com.intellij.openapi.vfs;

public interface VirtualFileListener {
  default void contentsChanged(VirtualFileEvent event) {
  }

  default void propertyChanged(VirtualFilePropertyEvent event) {
  }

  default void fileCreated(VirtualFileEvent event) {
  }

  default void beforeFileDeletion(VirtualFileEvent event) {
  }

  default void fileDeleted(VirtualFileEvent event) {
  }

  default void fileMoved(VirtualFileMoveEvent event) {
  }
}
