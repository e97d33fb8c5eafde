// Stand-in for the host's index helpers: files by id from the persistent file system.
package com.intellij.util.indexing;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.persistent.PersistentFS;

public class IndexInfrastructure {
  public static VirtualFile findFileById(PersistentFS fs, int id) {
    return fs.findFileById(id);
  }
}
