// Stand-in for the host's file system helpers: reads a file's text as UTF-8.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class VfsUtilCore {
  public static String loadText(VirtualFile file) throws IOException {
    return new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
  }

  /** Visits the file and, where the visitor answers true, the children of each directory, depth first. */
  public static void visitChildrenRecursively(VirtualFile file, VirtualFileVisitor visitor) {
    if (visitor.visitFile(file) && file.isDirectory()) {
      for (VirtualFile child : file.getChildren()) visitChildrenRecursively(child, visitor);
    }
  }

  /** A copy of the file in the directory, of the same name. */
  public static VirtualFile copyFile(Object requestor, VirtualFile file, VirtualFile toDir) throws IOException {
    VirtualFile copy = toDir.createChildData(requestor, file.getName());
    copy.setBinaryContent(file.contentsToByteArray());
    return copy;
  }

  public static java.io.File virtualToIoFile(VirtualFile file) {
    return new java.io.File(file.getPath());
  }

  /** "file:///a/b" gives "/a/b"; a URL of another protocol loses its protocol. */
  public static String urlToPath(String url) {
    int i = url.indexOf("://");
    return i < 0 ? url : url.substring(i + 3);
  }

  public static String pathToUrl(String path) {
    return "file://" + path.replace('\\', '/');
  }

  /** Whether the file lies under the ancestor (or is it, where not strict), by path. */
  public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) {
    String a = ancestor.getPath();
    String f = file.getPath();
    return a != null && f != null && (f.startsWith(a.endsWith("/") ? a : a + "/") || !strict && f.equals(a));
  }

  public static boolean isAncestor(java.io.File ancestor, java.io.File file, boolean strict) {
    java.nio.file.Path a = ancestor.getAbsoluteFile().toPath().normalize();
    java.nio.file.Path f = file.getAbsoluteFile().toPath().normalize();
    return f.startsWith(a) && !(strict && f.equals(a));
  }

  /** The files given, less those under another one of them. */
  public static class DistinctVFilesRootsCollection extends java.util.AbstractCollection<VirtualFile> {
    private final java.util.List<VirtualFile> myRoots = new java.util.ArrayList<>();

    public DistinctVFilesRootsCollection(VirtualFile[] files) {
      for (VirtualFile file : files) {
        if (file == null) continue;
        boolean covered = false;
        for (java.util.Iterator<VirtualFile> it = myRoots.iterator(); it.hasNext(); ) {
          VirtualFile root = it.next();
          if (isAncestor(root, file, false)) {
            covered = true;
            break;
          }
          if (isAncestor(file, root, false)) it.remove();
        }
        if (!covered) myRoots.add(file);
      }
    }

    @Override
    public java.util.Iterator<VirtualFile> iterator() {
      return myRoots.iterator();
    }

    @Override
    public int size() {
      return myRoots.size();
    }
  }

  /** The path of the file below the ancestor, parts joined by the separator; null where it is not below. */
  public static String getRelativePath(VirtualFile file, VirtualFile ancestor, char separator) {
    if (file.getPath() == null || ancestor.getPath() == null) return null;
    String base = ancestor.getPath().endsWith("/") ? ancestor.getPath() : ancestor.getPath() + "/";
    return file.getPath().startsWith(base) ? file.getPath().substring(base.length()).replace('/', separator) : null;
  }

  public static VirtualFile[] toVirtualFileArray(java.util.Collection<? extends VirtualFile> files) {
    return files.toArray(VirtualFile.EMPTY_ARRAY);
  }
}
