// Stand-in for the host's extended file type registry: the file type registry.
package com.intellij.openapi.fileTypes.ex;

import com.intellij.openapi.fileTypes.FileTypeManager;

public class FileTypeManagerEx {
  public static FileTypeManager getInstanceEx() {
    return FileTypeManager.getInstance();
  }
}
