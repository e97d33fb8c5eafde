// Stand-in for the PHP plug-in's SDK type: finds the PHP binary of an interpreter's home.
package com.jetbrains.php.config.interpreters;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

public class PhpSdkType {
  /** The home itself where it is a file, else its php or bin/php; null where there is none. */
  public static VirtualFile getPhpBinary(String homePath) {
    VirtualFile home = homePath == null ? null : LocalFileSystem.getInstance().findFileByPath(homePath);
    if (home == null || !home.isDirectory()) return home;
    for (String name : new String[]{"php", "php.exe", "bin/php"}) {
      VirtualFile binary = home.findFileByRelativePath(name);
      if (binary != null && !binary.isDirectory()) return binary;
    }
    return null;
  }
}
