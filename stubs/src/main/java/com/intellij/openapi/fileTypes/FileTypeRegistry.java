// Stand-in for the host's FileTypeRegistry: the file type manager.
package com.intellij.openapi.fileTypes;

public abstract class FileTypeRegistry {
  public static FileTypeRegistry getInstance() {
    return FileTypeManager.getInstance();
  }

  public abstract FileType getFileTypeByExtension(String extension);

  /** A file's type, by its extension. */
  public FileType getFileTypeByFile(com.intellij.openapi.vfs.VirtualFile file) {
    return getFileTypeByExtension(file.getExtension());
  }

  /** Tells a file's type from its name and first bytes. */
  public interface FileTypeDetector {
    FileType detect(com.intellij.openapi.vfs.VirtualFile file, com.intellij.openapi.util.io.ByteSequence firstBytes, CharSequence firstCharsIfText);

    int getVersion();
  }
}
