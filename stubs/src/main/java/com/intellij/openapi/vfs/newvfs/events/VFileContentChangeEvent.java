// Stand-in for the host's event of a file whose content changed: the file.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public class VFileContentChangeEvent extends VFileEvent {
  private final VirtualFile myFile;

  public VFileContentChangeEvent(VirtualFile file) {
    myFile = file;
  }

  @Override
  public VirtualFile getFile() {
    return myFile;
  }
}
