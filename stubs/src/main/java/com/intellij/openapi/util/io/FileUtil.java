// Stand-in for the host's file helpers: the called ones, working.
package com.intellij.openapi.util.io;

import gnu.trove.TObjectHashingStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class FileUtil extends FileUtilRt {
  /** Paths compared as the file system does: case-sensitive except on Windows and macOS. */
  public static final TObjectHashingStrategy<String> PATH_HASHING_STRATEGY = new TObjectHashingStrategy<String>() {
    private final boolean myCaseSensitive = !System.getProperty("os.name").toLowerCase().matches("(windows|mac).*");

    @Override
    public int computeHashCode(String s) {
      return s == null ? 0 : myCaseSensitive ? s.hashCode() : s.toLowerCase().hashCode();
    }

    @Override
    public boolean equals(String a, String b) {
      return a == null ? b == null : myCaseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
    }
  };

  /** Whether both name the same file (null only equals null), compared as the file system compares paths. */
  /** Absolute with either separator: from '/', or from a drive letter. */
  public static boolean isAbsolutePlatformIndependent(String path) {
    return path.startsWith("/") || path.startsWith("\\") || path.length() > 2 && path.charAt(1) == ':' && (path.charAt(2) == '/' || path.charAt(2) == '\\');
  }

  public static boolean isAbsolute(String path) {
    return new File(path).isAbsolute();
  }

  public static String loadFile(File file) throws java.io.IOException {
    return java.nio.file.Files.readString(file.toPath());
  }

  /** Whether two file names are the same (case-insensitively where the file system is). */
  public static boolean namesEqual(String name1, String name2) {
    return com.intellij.openapi.util.SystemInfo.isFileSystemCaseSensitive ? java.util.Objects.equals(name1, name2) : name1 != null && name1.equalsIgnoreCase(name2);
  }

  public static boolean filesEqual(File file1, File file2) {
    if (file1 == null || file2 == null) return file1 == file2;
    return PATH_HASHING_STRATEGY.equals(file1.getAbsolutePath(), file2.getAbsolutePath());
  }

  public static File createTempFile(String prefix, String suffix) throws IOException {
    return File.createTempFile(prefix, suffix);
  }

  /** A new file in the folder (made only where create is true); deleted when this JVM exits where deleteOnExit is. */
  public static File createTempFile(File dir, String prefix, String suffix, boolean create, boolean deleteOnExit) throws IOException {
    File file = File.createTempFile(prefix, suffix, dir);
    if (!create) file.delete();
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }

  public static File createTempFile(File dir, String prefix, String suffix, boolean create) throws IOException {
    return createTempFile(dir, prefix, suffix, create, true);
  }

  /** Deletes the files on a background thread. */
  public static void asyncDelete(Collection<File> files) {
    final Collection<File> copy = new ArrayList<>(files);
    Thread t = new Thread(() -> copy.forEach(File::delete), "file deleter");
    t.setDaemon(true);
    t.start();
  }

  /** The path relative to the base path ('/'-separated, with ".." where it leaves the base), or null when they share no root. */
  public static String getRelativePath(String basePath, String filePath, char separator) {
    java.nio.file.Path base = java.nio.file.Paths.get(basePath);
    java.nio.file.Path file = java.nio.file.Paths.get(filePath);
    if (!java.util.Objects.equals(base.getRoot(), file.getRoot())) return null;
    String relative = base.relativize(file).toString().replace(java.io.File.separatorChar, separator);
    return relative.isEmpty() ? "." : relative;
  }

  /** Whether the path is the ancestor path or lies under it. */
  public static boolean startsWith(String path, String ancestor) {
    return java.nio.file.Paths.get(path).normalize().startsWith(java.nio.file.Paths.get(ancestor).normalize());
  }

  public static String loadTextAndClose(java.io.Reader reader) throws IOException {
    try (java.io.Reader r = reader) {
      StringBuilder sb = new StringBuilder();
      char[] buffer = new char[8192];
      for (int n; (n = r.read(buffer)) > 0; ) sb.append(buffer, 0, n);
      return sb.toString();
    }
  }

  public static char[] adaptiveLoadText(java.io.Reader reader) throws IOException {
    StringBuilder sb = new StringBuilder();
    char[] buffer = new char[8192];
    for (int n; (n = reader.read(buffer)) > 0; ) sb.append(buffer, 0, n);
    return sb.toString().toCharArray();
  }
  public static void writeToFile(java.io.File file, byte[] content) throws java.io.IOException {
    java.nio.file.Files.write(file.toPath(), content);
  }


  public static String loadTextAndClose(java.io.InputStream stream) throws IOException {
    try (java.io.InputStream in = stream) {
      return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
  }

  public static void writeToFile(java.io.File file, String text) throws java.io.IOException {
    writeToFile(file, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
  }

  /** The name without its last extension ("A.java" gives "A"). */
  public static String getNameWithoutExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }


  public static java.util.List<String> loadLines(File file) throws IOException {
    return java.nio.file.Files.readAllLines(file.toPath());
  }

  /** The files under the folder (at any depth) whose names match the pattern. */
  public static java.util.List<File> findFilesByMask(java.util.regex.Pattern pattern, File dir) {
    java.util.List<File> result = new java.util.ArrayList<>();
    File[] children = dir.listFiles();
    for (File child : children == null ? new File[0] : children) {
      if (child.isDirectory()) result.addAll(findFilesByMask(pattern, child));
      else if (pattern.matcher(child.getName()).matches()) result.add(child);
    }
    return result;
  }

  public static String getNameWithoutExtension(File file) {
    return getNameWithoutExtension(file.getName());
  }

  /** The name with every character other than letters, digits, '_', '-' and '.' as '_'. */
  public static String sanitizeFileName(String name) {
    return name.replaceAll("[^\\w.-]", "_");
  }

  public static void copy(File from, File to) throws IOException {
    if (to.getParentFile() != null) to.getParentFile().mkdirs();
    java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
  }

  public static void copyDir(File from, File to) throws IOException {
    to.mkdirs();
    File[] children = from.listFiles();
    for (File child : children == null ? new File[0] : children) {
      if (child.isDirectory()) copyDir(child, new File(to, child.getName()));
      else copy(child, new File(to, child.getName()));
    }
  }

  /** Deletes the file or the folder with all it holds; true when nothing is left of it. */
  public static boolean delete(File file) {
    File[] children = file.listFiles();
    for (File child : children == null ? new File[0] : children) delete(child);
    return file.delete() || !file.exists();
  }

  public static String expandUserHome(String path) {
    return path.startsWith("~/") || path.equals("~") ? System.getProperty("user.home") + path.substring(1) : path;
  }

  /** The path with the user's home folder shown as "~". */
  public static String getLocationRelativeToUserHome(String path) {
    String home = System.getProperty("user.home");
    return path != null && home != null && path.startsWith(home + "/") ? "~" + path.substring(home.length()) : path;
  }

  public static boolean createParentDirs(java.io.File file) {
    java.io.File parent = file.getParentFile();
    return parent == null || parent.isDirectory() || parent.mkdirs();
  }

  public static boolean isAncestor(String ancestor, String file, boolean strict) {
    return isAncestor(new File(ancestor), new File(file), strict);
  }

  /** Whether the ancestor contains the file (or, unless strict, is it). */
  public static boolean isAncestor(File ancestor, File file, boolean strict) {
    File parent = strict ? file.getParentFile() : file;
    for (; parent != null; parent = parent.getParentFile()) {
      if (parent.equals(ancestor)) return true;
    }
    return false;
  }

  /** The file's path relative to the base directory, with the system's separators; null when it has none. */
  public static String getRelativePath(File base, File file) {
    return getRelativePath(base.getAbsolutePath(), file.getAbsolutePath(), File.separatorChar);
  }
}
