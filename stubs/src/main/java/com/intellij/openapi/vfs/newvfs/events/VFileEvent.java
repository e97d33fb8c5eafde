// Stand-in for the host's file system change event: the file it is about, its path and file system.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class VFileEvent {
  public abstract VirtualFile getFile();

  public String getPath() {
    return getFile().getPath();
  }

  public com.intellij.openapi.vfs.VirtualFileSystem getFileSystem() {
    return getFile().getFileSystem();
  }
}
