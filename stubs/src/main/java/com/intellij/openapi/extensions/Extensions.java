// Stand-in for the host's extension lookup: asks the extension point.
package com.intellij.openapi.extensions;

public class Extensions {
  public static <T> T[] getExtensions(ExtensionPointName<T> extensionPointName) {
    return extensionPointName.getExtensions();
  }

  /** The point's extensions for an area (a project); areas are not kept apart here. */
  public static <T> T[] getExtensions(ExtensionPointName<T> extensionPointName, Object area) {
    return extensionPointName.getExtensions();
  }
}
