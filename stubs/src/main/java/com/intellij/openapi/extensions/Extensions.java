// Stand-in for the host's extension lookup: asks the extension point.
package com.intellij.openapi.extensions;

public class Extensions {
  public static <T> T[] getExtensions(ExtensionPointName<T> extensionPointName) {
    return extensionPointName.getExtensions();
  }
}
