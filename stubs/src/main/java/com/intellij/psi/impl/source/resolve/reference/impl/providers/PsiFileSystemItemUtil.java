// Stand-in for the host's path helpers of files and directories: the relative path between two items, from their paths.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileSystemItem;

import java.nio.file.Path;

public class PsiFileSystemItemUtil {
  private PsiFileSystemItemUtil() {
  }

  /** The path from src to dst, parts joined by '/' ("" for the same item, ".." upwards); null when either has no file. */
  public static String getRelativePath(PsiFileSystemItem src, PsiFileSystemItem dst) {
    VirtualFile from = src == null ? null : src.getVirtualFile();
    VirtualFile to = dst == null ? null : dst.getVirtualFile();
    if (from == null || to == null) return null;
    return Path.of(from.getPath()).relativize(Path.of(to.getPath())).toString().replace('\\', '/');
  }
}
