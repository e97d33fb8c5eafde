// Stand-in for the host's wrapper of a file that may not exist yet.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;

public class VirtualFileWrapper {
  private final File myFile;

  public VirtualFileWrapper(File file) {
    myFile = file;
  }

  public File getFile() {
    return myFile;
  }

  public VirtualFile getVirtualFile() {
    return getVirtualFile(false);
  }

  /** The file; with createIfNotExist, an empty file is made first where there is none. */
  public VirtualFile getVirtualFile(boolean createIfNotExist) {
    if (createIfNotExist && !myFile.exists()) {
      try {
        if (myFile.getParentFile() != null) myFile.getParentFile().mkdirs();
        myFile.createNewFile();
      }
      catch (IOException e) {
        return null;
      }
    }
    return LocalFileSystem.getInstance().findFileByIoFile(myFile);
  }
}
