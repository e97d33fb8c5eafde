// Stand-in for the host's read-only file check: a file that is not writable stays read-only (no one is asked).
package com.intellij.openapi.vfs;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class ReadonlyStatusHandler {
  private static final ReadonlyStatusHandler ourInstance = new ReadonlyStatusHandler();

  public static ReadonlyStatusHandler getInstance(Project project) {
    return ourInstance;
  }

  public OperationStatus ensureFilesWritable(VirtualFile... files) {
    List<VirtualFile> readonly = new ArrayList<>();
    for (VirtualFile f : files) {
      if (!f.isWritable()) readonly.add(f);
    }
    return new OperationStatus(readonly.toArray(VirtualFile.EMPTY_ARRAY));
  }

  public static class OperationStatus {
    private final VirtualFile[] myReadonlyFiles;

    public OperationStatus(VirtualFile[] readonlyFiles) {
      myReadonlyFiles = readonlyFiles;
    }

    public boolean hasReadonlyFiles() {
      return myReadonlyFiles.length > 0;
    }
  }
}
