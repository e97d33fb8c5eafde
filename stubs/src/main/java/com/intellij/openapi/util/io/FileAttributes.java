// Stand-in for the host's attributes of a file: the values given.
package com.intellij.openapi.util.io;

public final class FileAttributes {
  public final long length;
  public final long lastModified;
  private final boolean myDirectory, mySpecial, mySymLink, myHidden, myWritable;

  public FileAttributes(boolean directory, boolean special, boolean symlink, boolean hidden, long length, long lastModified, boolean writable) {
    myDirectory = directory;
    mySpecial = special;
    mySymLink = symlink;
    myHidden = hidden;
    this.length = length;
    this.lastModified = lastModified;
    myWritable = writable;
  }

  public boolean isDirectory() {
    return myDirectory;
  }

  public boolean isSpecial() {
    return mySpecial;
  }

  public boolean isSymLink() {
    return mySymLink;
  }

  public boolean isHidden() {
    return myHidden;
  }

  public boolean isWritable() {
    return myWritable;
  }
}
