// Stand-in for the host's persistent file system: numbers each file asked for, from 1, for the life of the run.
package com.intellij.openapi.vfs.newvfs.persistent;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.ManagingFS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersistentFS extends ManagingFS {
  private static final PersistentFS ourInstance = new PersistentFS();
  private final Map<VirtualFile, Integer> myIds = new HashMap<>();
  private final List<VirtualFile> myFiles = new ArrayList<>();

  public static PersistentFS getInstance() {
    return ourInstance;
  }

  public synchronized int getFileId(VirtualFile file) {
    Integer id = myIds.get(file);
    if (id == null) {
      myFiles.add(file);
      myIds.put(file, id = myFiles.size());
    }
    return id;
  }

  @Override
  public synchronized VirtualFile findFileById(int id) {
    return id > 0 && id <= myFiles.size() ? myFiles.get(id - 1) : null;
  }
}
