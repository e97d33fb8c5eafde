// Stand-in for the host's FileTypeRegistry: the file type manager.
package com.intellij.openapi.fileTypes;

public abstract class FileTypeRegistry {
  public static FileTypeRegistry getInstance() {
    return FileTypeManager.getInstance();
  }

  public abstract FileType getFileTypeByExtension(String extension);
}
