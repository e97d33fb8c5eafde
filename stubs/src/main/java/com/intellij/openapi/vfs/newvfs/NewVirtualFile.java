// Stand-in for the host's file of a NewVirtualFileSystem: a path in the file system, which answers for it each time it is asked (nothing is cached).
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;

import java.io.IOException;

public class NewVirtualFile extends VirtualFile {
  private final NewVirtualFileSystem myFs;
  private final String myPath;

  NewVirtualFile(NewVirtualFileSystem fs, String path) {
    myFs = fs;
    myPath = path;
  }

  @Override
  public VirtualFileSystem getFileSystem() {
    return myFs;
  }

  @Override
  public String getName() {
    return myPath.substring(myPath.lastIndexOf('/') + 1);
  }

  @Override
  public String getPath() {
    return myPath;
  }

  @Override
  public String getUrl() {
    return myFs.getProtocol() + "://" + myPath;
  }

  @Override
  public VirtualFile getParent() {
    int slash = myPath.lastIndexOf('/');
    // Makes a new object on each call, where the host's VFS hands back the one parent object it
    // holds for the file.
    return myPath.equals("/") || slash < 0 ? null : new NewVirtualFile(myFs, slash == 0 ? "/" : myPath.substring(0, slash));
  }

  @Override
  public VirtualFile[] getChildren() {
    String[] names = myFs.list(this);
    VirtualFile[] result = new VirtualFile[names.length];
    for (int i = 0; i < names.length; i++) result[i] = child(names[i]);
    return result;
  }

  @Override
  public VirtualFile findChild(String name) {
    NewVirtualFile child = child(name);
    return myFs.exists(child) ? child : null;
  }

  private NewVirtualFile child(String name) {
    return new NewVirtualFile(myFs, (myPath.endsWith("/") ? myPath : myPath + "/") + name);
  }

  @Override
  public boolean exists() {
    return myFs.exists(this);
  }

  @Override
  public boolean isDirectory() {
    return myFs.isDirectory(this);
  }

  @Override
  public boolean isWritable() {
    return myFs.isWritable(this);
  }

  @Override
  public long getTimeStamp() {
    return myFs.getTimeStamp(this);
  }

  @Override
  public long getLength() {
    return myFs.getLength(this);
  }

  @Override
  public byte[] contentsToByteArray() throws IOException {
    return myFs.contentsToByteArray(this);
  }

  @Override
  public java.io.OutputStream getOutputStream(Object requestor) throws IOException {
    return myFs.getOutputStream(this, requestor, -1, -1);
  }

  @Override
  public void setBinaryContent(byte[] content) throws IOException {
    try (java.io.OutputStream out = getOutputStream(null)) {
      out.write(content);
    }
  }

  /**
   * Equal when the file system and path match, since each lookup here makes a new object; the host
   * keeps one object per file.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof NewVirtualFile && ((NewVirtualFile)o).myFs == myFs && ((NewVirtualFile)o).myPath.equals(myPath);
  }

  @Override
  public int hashCode() {
    return myPath.hashCode();
  }

  @Override
  public String toString() {
    return getUrl();
  }
}
