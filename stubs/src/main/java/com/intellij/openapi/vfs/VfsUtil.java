// Stand-in for the host's VfsUtil: plain; saving text writes the file.
package com.intellij.openapi.vfs;

public class VfsUtil extends VfsUtilCore {
  /** The file of a file: URL; null for other URLs. */
  /** The file at the path of names below the directory, or null. */
  public static VirtualFile findRelativeFile(VirtualFile base, String... path) {
    VirtualFile file = base;
    for (String name : path) {
      if (file == null) return null;
      file = name.isEmpty() || name.equals(".") ? file : name.equals("..") ? file.getParent() : file.findChild(name);
    }
    return file;
  }

  public static VirtualFile createDirectoryIfMissing(VirtualFile parent, String relativePath) throws java.io.IOException {
    VirtualFile found = parent.findFileByRelativePath(relativePath);
    return found != null ? found : parent.createChildDirectory(null, relativePath);
  }

  /** The part of the path after its last slash. */
  public static String extractFileName(String path) {
    return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
  }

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

  /** The path leading from the file's directory (or the directory itself) to the other file, ".." going up; null without a common root. */
  public static String getPath(VirtualFile from, VirtualFile to, char separator) {
    String[] a = (from.isDirectory() ? from.getPath() : from.getParent().getPath()).split("/");
    String[] b = to.getPath().split("/");
    int common = 0;
    while (common < a.length && common < b.length && a[common].equals(b[common])) common++;
    if (common == 0) return null;
    StringBuilder path = new StringBuilder();
    for (int i = common; i < a.length; i++) path.append("..").append(separator);
    for (int i = common; i < b.length; i++) path.append(b[i]).append(i + 1 < b.length ? String.valueOf(separator) : "");
    return path.toString();
  }

  public static String urlToPath(String url) {
    return VfsUtilCore.urlToPath(url);
  }

  public static VirtualFile findFileByIoFile(java.io.File file, boolean refreshIfNeeded) {
    return LocalFileSystem.getInstance().findFileByIoFile(file);
  }

  public static void saveText(VirtualFile file, String text) throws java.io.IOException {
    file.setBinaryContent(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
  }

  /** The stand-in reads files from their file system each time: nothing is cached to mark dirty. */
  public static void markDirty(boolean recursive, boolean reloadChildren, VirtualFile... files) {
  }
}
