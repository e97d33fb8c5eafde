// Stand-in for the host's path on a remote host: Windows paths (drive letter or backslash) joined with '\', others with '/'.
package com.intellij.remote;

public class RemoteFile {
  private final boolean myWin;
  private final String myPath;

  public RemoteFile(String path, boolean isWin) {
    myWin = isWin;
    myPath = isWin ? path.replace('/', '\\') : path.replace('\\', '/');
  }

  public RemoteFile(String parent, String child) {
    this(join(parent, child, isWindowsPath(parent)), isWindowsPath(parent));
  }

  private static String join(String parent, String child, boolean win) {
    String separator = win ? "\\" : "/";
    return parent.endsWith(separator) ? parent + child : parent + separator + child;
  }

  public String getPath() {
    return myPath;
  }

  public static boolean isWindowsPath(String path) {
    return path.length() > 1 && Character.isLetter(path.charAt(0)) && path.charAt(1) == ':' || path.contains("\\");
  }

  public static Builder detectSystemByPath(String path) {
    return new Builder(isWindowsPath(path));
  }

  /** Makes paths in the style of one system. */
  public static class Builder {
    private final boolean myWin;

    public Builder(boolean isWin) {
      myWin = isWin;
    }

    public RemoteFile createRemoteFile(String path) {
      return new RemoteFile(path, myWin);
    }
  }
}
