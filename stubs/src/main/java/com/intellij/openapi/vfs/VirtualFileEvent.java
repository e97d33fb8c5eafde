// Stand-in for the host's VirtualFileEvent: the file it is about.
package com.intellij.openapi.vfs;

public class VirtualFileEvent {
  private final VirtualFile myFile;

  public VirtualFileEvent(VirtualFile file) {
    myFile = file;
  }

  public VirtualFile getFile() {
    return myFile;
  }

  /** Whether a refresh of the file system found the change: the stand-in reports no events. */
  public boolean isFromRefresh() {
    return false;
  }
}
