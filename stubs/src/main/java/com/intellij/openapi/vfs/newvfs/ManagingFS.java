// Stand-in for the host's managing file system: the one PersistentFS.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.persistent.PersistentFS;

public abstract class ManagingFS {
  public static ManagingFS getInstance() {
    return PersistentFS.getInstance();
  }

  public abstract VirtualFile findFileById(int id);

  /** The roots of a file system the VFS holds: the stand-in keeps none. */
  public VirtualFile[] getRoots(NewVirtualFileSystem fs) {
    return VirtualFile.EMPTY_ARRAY;
  }
}
