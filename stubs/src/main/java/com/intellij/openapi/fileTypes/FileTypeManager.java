// Stand-in for the host's file type registry: extensions mapped to the file types registered for them.
package com.intellij.openapi.fileTypes;

import java.util.HashMap;
import java.util.Map;

public class FileTypeManager extends FileTypeRegistry {
  private static final FileTypeManager INSTANCE = new FileTypeManager();
  private final Map<String, FileType> myByExtension = new HashMap<>();

  public static FileTypeManager getInstance() {
    return INSTANCE;
  }

  private boolean myRegisteredLoaded;

  /** Adds the file types of the descriptors' com.intellij.fileType entries (a static field of a class), once. */
  private void loadRegistered() {
    if (myRegisteredLoaded) return;
    myRegisteredLoaded = true;
    // the host's own HTML and XML file types
    myByExtension.putIfAbsent("xml", StdFileTypes.XML);
    myByExtension.putIfAbsent("html", com.intellij.ide.highlighter.HtmlFileType.INSTANCE);
    myByExtension.putIfAbsent("htm", com.intellij.ide.highlighter.HtmlFileType.INSTANCE);
    for (com.intellij.idea.Registration r : com.intellij.idea.PluginDescriptors.of("com.intellij.fileType")) {
      String extensions = r.attribute("extensions");
      if (extensions == null || r.attribute("implementationClass") == null || r.attribute("fieldName") == null) continue;
      if (!(r.instance() instanceof FileType)) continue;
      for (String e : extensions.split(";")) myByExtension.putIfAbsent(e, (FileType)r.instance());
    }
  }

  /** The type registered for the extension; an unknown extension gives the plain-text-like unknown type. */
  public synchronized FileType getFileTypeByExtension(String extension) {
    loadRegistered();
    return myByExtension.getOrDefault(extension, UnknownFileType.INSTANCE);
  }

  /** The type registered for the name's extension. */
  public FileType getFileTypeByFileName(String fileName) {
    return getFileTypeByExtension(fileName.substring(fileName.lastIndexOf('.') + 1));
  }

  /** The extensions registered for the type. */
  public synchronized java.util.List<FileNameMatcher> getAssociations(FileType type) {
    loadRegistered();
    java.util.List<FileNameMatcher> result = new java.util.ArrayList<>();
    myByExtension.forEach((extension, t) -> {
      if (t == type) result.add(new ExtensionFileNameMatcher(extension));
    });
    return result;
  }

  /** The file types registered for some extension. */
  public synchronized FileType[] getRegisteredFileTypes() {
    loadRegistered();
    return new java.util.LinkedHashSet<>(myByExtension.values()).toArray(new FileType[0]);
  }

  public synchronized void registerFileType(FileType type, String... extensions) {
    for (String e : extensions) myByExtension.put(e, type);
  }

  public synchronized void removeAssociatedExtension(FileType type, String extension) {
    myByExtension.remove(extension, type);
  }
}
