// Stand-in for the host's listener of batches of file system changes (the VirtualFileManager.VFS_CHANGES topic): empty defaults.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.newvfs.events.VFileEvent;

import java.util.List;

public interface BulkFileListener {
  default void before(List<? extends VFileEvent> events) {
  }

  default void after(List<? extends VFileEvent> events) {
  }
}
