// Stand-in for the host's extension lookup: asks the extension point.
package com.intellij.openapi.extensions;

public class Extensions {
  public static <T> T[] getExtensions(ExtensionPointName<T> extensionPointName) {
    return extensionPointName.getExtensions();
  }

  /** The point's extensions for an area: a project's own instances of a project-area point's entries. */
  public static <T> T[] getExtensions(ExtensionPointName<T> extensionPointName, Object area) {
    return extensionPointName.getExtensions(area instanceof com.intellij.idea.HostProject ? (com.intellij.idea.HostProject)area : null);
  }
}
