// Stand-in for the host's contract of a file system that answers for its files: the contract only.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

/**
 * Declares what a file system answers for its files: listing, flags, time stamps, creating,
 * moving, renaming, copying, deleting and reading or writing content.
 */
public interface FileSystemInterface {
  boolean exists(VirtualFile file);

  String[] list(VirtualFile file);

  boolean isDirectory(VirtualFile file);

  long getTimeStamp(VirtualFile file);

  void setTimeStamp(VirtualFile file, long timeStamp) throws IOException;

  boolean isWritable(VirtualFile file);

  void setWritable(VirtualFile file, boolean writableFlag) throws IOException;

  boolean isSymLink(VirtualFile file);

  VirtualFile createChildDirectory(Object requestor, VirtualFile parent, String dir) throws IOException;

  VirtualFile createChildFile(Object requestor, VirtualFile parent, String file) throws IOException;

  void deleteFile(Object requestor, VirtualFile file) throws IOException;

  void moveFile(Object requestor, VirtualFile file, VirtualFile newParent) throws IOException;

  void renameFile(Object requestor, VirtualFile file, String newName) throws IOException;

  VirtualFile copyFile(Object requestor, VirtualFile file, VirtualFile newParent, String copyName) throws IOException;

  byte[] contentsToByteArray(VirtualFile file) throws IOException;

  java.io.InputStream getInputStream(VirtualFile file) throws IOException;

  java.io.OutputStream getOutputStream(VirtualFile file, Object requestor, long modStamp, long timeStamp) throws IOException;

  long getLength(VirtualFile file);
}
