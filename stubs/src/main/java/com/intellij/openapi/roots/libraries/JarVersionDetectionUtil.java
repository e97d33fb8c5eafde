// Stand-in for the host's jar version reader: the version attributes of a jar's manifest.
package com.intellij.openapi.roots.libraries;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarVersionDetectionUtil {
  public static String getImplementationVersion(File jar) {
    return getAttribute(jar, "Implementation-Version");
  }

  public static String getBundleVersion(File jar) {
    return getAttribute(jar, "Bundle-Version");
  }

  private static String getAttribute(File jar, String name) {
    try (JarFile file = new JarFile(jar)) {
      Manifest manifest = file.getManifest();
      return manifest == null ? null : manifest.getMainAttributes().getValue(name);
    }
    catch (IOException e) {
      return null;
    }
  }
}
