// Stand-in for the PHP plug-in's run helpers: a local file by its path.
package com.jetbrains.php.run;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

public class PhpRunUtil {
  public static VirtualFile findFile(String path) {
    return path == null ? null : LocalFileSystem.getInstance().findFileByPath(path);
  }
}
