// Stand-in for the host's VFS lookups in a NewVirtualFileSystem: walks the path from the file system's root, each name a child the file system says exists.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.VirtualFile;

public final class VfsImplUtil {
  private VfsImplUtil() {
  }

  public static VirtualFile findFileByPath(NewVirtualFileSystem vfs, String path) {
    String normalized = vfs.normalize(path);
    if (normalized == null) return null;
    String root = vfs.extractRootPath(normalized);
    if (root == null || root.isEmpty()) return null;
    VirtualFile file = new NewVirtualFile(vfs, root);
    if (!file.exists()) return null;
    for (String name : normalized.substring(root.length()).split("/")) {
      if (name.isEmpty()) continue;
      file = file.findChild(name);
      if (file == null) return null;
    }
    return file;
  }

  /** The stand-in caches nothing: as findFileByPath. */
  public static VirtualFile refreshAndFindFileByPath(NewVirtualFileSystem vfs, String path) {
    return findFileByPath(vfs, path);
  }

  /** The stand-in caches nothing: as findFileByPath. */
  public static VirtualFile findFileByPathIfCached(NewVirtualFileSystem vfs, String path) {
    return findFileByPath(vfs, path);
  }
}
