// Stand-in for the host's event of a moved virtual file.
package com.intellij.openapi.vfs;

public class VirtualFileMoveEvent extends VirtualFileEvent {
  public VirtualFileMoveEvent(VirtualFile file) {
    super(file);
  }
}
