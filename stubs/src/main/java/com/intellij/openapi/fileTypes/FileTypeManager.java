// Stand-in for the host's file type registry: extensions mapped to the file types registered for them.
package com.intellij.openapi.fileTypes;

import java.util.HashMap;
import java.util.Map;

public class FileTypeManager {
  private static final FileTypeManager INSTANCE = new FileTypeManager();
  private final Map<String, FileType> myByExtension = new HashMap<>();

  public static FileTypeManager getInstance() {
    return INSTANCE;
  }

  /** The type registered for the extension; an unknown extension gives the plain-text-like unknown type. */
  public synchronized FileType getFileTypeByExtension(String extension) {
    return myByExtension.getOrDefault(extension, UnknownFileType.INSTANCE);
  }

  public synchronized void registerFileType(FileType type, String... extensions) {
    for (String e : extensions) myByExtension.put(e, type);
  }

  public synchronized void removeAssociatedExtension(FileType type, String extension) {
    myByExtension.remove(extension, type);
  }
}
