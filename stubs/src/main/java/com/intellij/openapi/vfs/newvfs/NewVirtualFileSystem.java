// Stand-in for the host's base of a file system whose files the host's VFS makes: the contract; its files are NewVirtualFile.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.util.io.FileAttributes;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;

public abstract class NewVirtualFileSystem extends VirtualFileSystem implements FileSystemInterface {
  public abstract void refresh(boolean asynchronous);

  protected abstract String extractRootPath(String path);

  protected String normalize(String path) {
    return path;
  }

  public abstract int getRank();

  public abstract FileAttributes getAttributes(VirtualFile file);
}
