// Stand-in for the host's VfsUtil: plain.
package com.intellij.openapi.vfs;

public class VfsUtil {
  /** The file of a file: URL; null for other URLs. */
  public static VirtualFile findFileByURL(java.net.URL url) {
    return url == null || !"file".equals(url.getProtocol()) ? null : LocalFileSystem.getInstance().findFileByPath(url.getPath());
  }

  /** "jar://path!/" for a jar or zip file, else "file://path". */
  public static String getUrlForLibraryRoot(java.io.File libraryRoot) {
    String path = libraryRoot.getAbsolutePath().replace(java.io.File.separatorChar, '/');
    String name = libraryRoot.getName().toLowerCase();
    if (!libraryRoot.isDirectory() && (name.endsWith(".jar") || name.endsWith(".zip"))) {
      return JarFileSystem.PROTOCOL + "://" + path + JarFileSystem.JAR_SEPARATOR;
    }
    return "file://" + path;
  }

  public static String urlToPath(String url) {
    return VfsUtilCore.urlToPath(url);
  }

  public static VirtualFile findFileByIoFile(java.io.File file, boolean refreshIfNeeded) {
    return LocalFileSystem.getInstance().findFileByIoFile(file);
  }
}
