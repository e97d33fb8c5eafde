// Stand-in for the host's downloadable library service: the description of a library type is its registered instance (com.intellij.library.type).
package com.intellij.framework.library;

import com.intellij.openapi.extensions.ExtensionPointName;

public class DownloadableLibraryService {
  private static final DownloadableLibraryService INSTANCE = new DownloadableLibraryService();
  private static final ExtensionPointName<Object> LIBRARY_TYPES = ExtensionPointName.create("com.intellij.library.type");

  public static DownloadableLibraryService getInstance() {
    return INSTANCE;
  }

  /** The registered library type of the class; null where none is registered. */
  public DownloadableLibraryType createDescriptionForType(Class<? extends DownloadableLibraryType> type) {
    return (DownloadableLibraryType)LIBRARY_TYPES.findExtension(type);
  }
}
