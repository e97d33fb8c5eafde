// Stand-in for the host's FileTypeRegistry: the file type manager.
package com.intellij.openapi.fileTypes;

public abstract class FileTypeRegistry {
  public static FileTypeRegistry getInstance() {
    return FileTypeManager.getInstance();
  }

  public abstract FileType getFileTypeByExtension(String extension);

  /** A file's type, by its extension; a file whose extension no type claims is offered to the registered detectors. */
  public FileType getFileTypeByFile(com.intellij.openapi.vfs.VirtualFile file) {
    String extension = file.getExtension();
    FileType type = getFileTypeByExtension(extension == null ? "" : extension);
    if (type != UnknownFileType.INSTANCE || file.isDirectory()) return type;
    byte[] bytes;
    try {
      bytes = file.contentsToByteArray();
    }
    catch (java.io.IOException e) {
      return type;
    }
    boolean binary = false;
    for (byte b : bytes) binary |= b == 0;
    CharSequence text = binary ? null : new String(bytes, file.getCharset());
    for (com.intellij.idea.Registration r : com.intellij.idea.PluginDescriptors.of("com.intellij.fileTypeDetector")) {
      FileType detected = r.instance() instanceof FileTypeDetector ? ((FileTypeDetector)r.instance()).detect(file, new com.intellij.openapi.util.io.ByteSequence(bytes), text) : null;
      if (detected != null) return detected;
    }
    return type;
  }

  /** Tells a file's type from its name and first bytes. */
  public interface FileTypeDetector {
    FileType detect(com.intellij.openapi.vfs.VirtualFile file, com.intellij.openapi.util.io.ByteSequence firstBytes, CharSequence firstCharsIfText);

    int getVersion();
  }
}
