// Stand-in for the host's FileIncludeManager: keeps no include index, so no file is known to include another.
package com.intellij.psi.impl.include;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class FileIncludeManager {
  private static final FileIncludeManager ourInstance = new FileIncludeManager();

  public static FileIncludeManager getManager(Project project) {
    return ourInstance;
  }

  public VirtualFile[] getIncludingFiles(VirtualFile file, boolean compileTimeOnly) {
    return VirtualFile.EMPTY_ARRAY;
  }
}
