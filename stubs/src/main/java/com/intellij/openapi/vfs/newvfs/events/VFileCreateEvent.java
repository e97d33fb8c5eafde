// Stand-in for the host's event of a file created: the folder and the new child's name.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public class VFileCreateEvent extends VFileEvent {
  private final VirtualFile myParent;
  private final String myChildName;

  public VFileCreateEvent(VirtualFile parent, String childName) {
    myParent = parent;
    myChildName = childName;
  }

  @Override
  public VirtualFile getFile() {
    return myParent.findChild(myChildName);
  }

  @Override
  public String getPath() {
    return myParent.getPath() + "/" + myChildName;
  }

  @Override
  public com.intellij.openapi.vfs.VirtualFileSystem getFileSystem() {
    return myParent.getFileSystem();
  }
}
