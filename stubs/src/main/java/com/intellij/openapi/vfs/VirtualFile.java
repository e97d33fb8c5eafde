// Stand-in for the host's virtual file system entry: plain.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.UserDataHolderBase;

public abstract class VirtualFile extends UserDataHolderBase {
  /** The file system the file belongs to: the local one unless a file says otherwise. */
  public VirtualFileSystem getFileSystem() {
    return new VirtualFileSystem();
  }

  public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];
  public static final String PROP_NAME = "name";

  /** The length of the file's content in bytes. */
  public long getLength() {
    try {
      return contentsToByteArray().length;
    }
    catch (java.io.IOException e) {
      return 0;
    }
  }

  public java.nio.charset.Charset getCharset() {
    return java.nio.charset.StandardCharsets.UTF_8;
  }

  public java.io.InputStream getInputStream() throws java.io.IOException {
    return new java.io.ByteArrayInputStream(contentsToByteArray());
  }

  public String getName() {
    return null;
  }

  public String getPath() {
    return null;
  }

  public VirtualFile getParent() {
    return null;
  }

  public VirtualFile[] getChildren() {
    return EMPTY_ARRAY;
  }

  public VirtualFile findChild(String name) {
    return null;
  }

  /** The file at a '/'-separated path below this one ("" is this file, ".." the parent), or null. */
  public VirtualFile findFileByRelativePath(String relativePath) {
    VirtualFile file = this;
    for (String name : relativePath.split("/")) {
      if (file == null) return null;
      if (name.isEmpty() || name.equals(".")) continue;
      file = name.equals("..") ? file.getParent() : file.findChild(name);
    }
    return file;
  }

  /** The name without the text from its last dot on. */
  /** The name shown for the file. */
  public String getPresentableName() {
    return getName();
  }

  public String getNameWithoutExtension() {
    String name = getName();
    int dot = name == null ? -1 : name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }

  public boolean isValid() {
    return exists();
  }

  public boolean isWritable() {
    return true;
  }

  public boolean isDirectory() {
    return false;
  }

  public boolean exists() {
    return false;
  }

  public byte[] contentsToByteArray() throws java.io.IOException {
    return new byte[0];
  }

  public boolean isInLocalFileSystem() {
    return false;
  }

  public String getUrl() {
    return "file://" + getPath();
  }

  /** The text after the last dot of the name, or null where there is none. */
  public String getExtension() {
    String name = getName();
    int dot = name == null ? -1 : name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }

  public long getTimeStamp() {
    return 0;
  }

  public long getModificationStamp() {
    return getTimeStamp();
  }

  /** The stand-in's plain files cannot be written. */
  public java.io.OutputStream getOutputStream(Object requestor) throws java.io.IOException {
    throw new java.io.IOException("cannot write " + getPath());
  }

  public void refresh(boolean asynchronous, boolean recursive) {
  }

  public com.intellij.openapi.fileTypes.FileType getFileType() {
    return com.intellij.openapi.fileTypes.FileTypeManager.getInstance().getFileTypeByFile(this);
  }

  /** Counts the changes of the file; the stand-in's files count none. */
  public long getModificationCount() {
    return 0;
  }

  public String getPresentableUrl() {
    return getPath();
  }

  /** The stand-in's plain files cannot be written. */
  public void setBinaryContent(byte[] content) throws java.io.IOException {
    throw new java.io.IOException("cannot write " + getPath());
  }

  public String getCanonicalPath() {
    return getPath();
  }

  /** The stand-in's plain files hold no directories to create. */
  public VirtualFile createChildDirectory(Object requestor, String name) throws java.io.IOException {
    throw new java.io.IOException("cannot create " + name + " in " + getPath());
  }

  /** The stand-in's plain files cannot be deleted. */
  public void delete(Object requestor) throws java.io.IOException {
    throw new java.io.IOException("cannot delete " + getPath());
  }

  /** The stand-in's plain files hold no children to create. */
  public VirtualFile createChildData(Object requestor, String name) throws java.io.IOException {
    throw new java.io.IOException("cannot create " + name + " in " + getPath());
  }
}
