// Stand-in for the host's local file system: finds files on disk and wraps them as VirtualFiles that read and write the disk (and create files in folders).
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class LocalFileSystem {
  private static final LocalFileSystem ourInstance = new LocalFileSystem();

  public static LocalFileSystem getInstance() {
    return ourInstance;
  }

  public VirtualFile findFileByPath(String path) {
    return findFileByIoFile(new File(path));
  }

  public VirtualFile refreshAndFindFileByIoFile(File file) {
    return findFileByIoFile(file);
  }

  public VirtualFile refreshAndFindFileByPath(String path) {
    return findFileByPath(path);
  }

  public VirtualFile findFileByIoFile(File file) {
    // Checks the disk on each call and returns a new wrapper, where IntelliJ hands back its cached
    // VirtualFile instance.
    return file.exists() ? new IoFile(file.getAbsoluteFile()) : null;
  }

  /** A file or directory on disk. */
  private static final class IoFile extends VirtualFile {
    private final File myFile;

    IoFile(File file) {
      myFile = file;
    }

    @Override
    public String getName() {
      return myFile.getName();
    }

    @Override
    public String getPath() {
      return myFile.getPath().replace(File.separatorChar, '/');
    }

    @Override
    public VirtualFile getParent() {
      File parent = myFile.getParentFile();
      return parent == null ? null : new IoFile(parent);
    }

    @Override
    public VirtualFile[] getChildren() {
      File[] files = myFile.listFiles();
      if (files == null) return EMPTY_ARRAY;
      java.util.Arrays.sort(files);
      VirtualFile[] result = new VirtualFile[files.length];
      for (int i = 0; i < files.length; i++) result[i] = new IoFile(files[i]);
      return result;
    }

    @Override
    public VirtualFile findChild(String name) {
      File child = new File(myFile, name);
      return child.exists() ? new IoFile(child) : null;
    }

    @Override
    public boolean isInLocalFileSystem() {
      return true;
    }

    @Override
    public boolean isDirectory() {
      return myFile.isDirectory();
    }

    @Override
    public boolean exists() {
      return myFile.exists();
    }

    @Override
    public long getTimeStamp() {
      return myFile.lastModified();
    }

    @Override
    public long getLength() {
      return myFile.length();
    }

    @Override
    public java.io.OutputStream getOutputStream(Object requestor) throws IOException {
      return Files.newOutputStream(myFile.toPath());
    }

    @Override
    public byte[] contentsToByteArray() throws IOException {
      return Files.readAllBytes(myFile.toPath());
    }

    @Override
    public void setBinaryContent(byte[] content) throws IOException {
      Files.write(myFile.toPath(), content);
    }

    @Override
    public VirtualFile createChildData(Object requestor, String name) throws IOException {
      File child = new File(myFile, name);
      if (!child.exists()) Files.createFile(child.toPath());
      return new IoFile(child);
    }

    @Override
    public VirtualFile createChildDirectory(Object requestor, String name) throws IOException {
      File child = new File(myFile, name);
      Files.createDirectories(child.toPath());
      return new IoFile(child);
    }

    /** Deletes the file, or the directory with what it holds. */
    @Override
    public void delete(Object requestor) throws IOException {
      com.intellij.openapi.util.io.FileUtil.delete(myFile);
    }

    /** Changes as the file's time stamp and length do. */
    @Override
    public long getModificationCount() {
      return myFile.lastModified() * 31 + myFile.length();
    }

    @Override
    public String getCanonicalPath() {
      try {
        return myFile.getCanonicalPath().replace(File.separatorChar, '/');
      }
      catch (IOException e) {
        return getPath();
      }
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof IoFile && ((IoFile)o).myFile.equals(myFile);
    }

    @Override
    public int hashCode() {
      return myFile.hashCode();
    }

    @Override
    public String toString() {
      return "file://" + getPath();
    }
  }

  /** The stand-in reads the disk each time, so there is nothing to refresh. */
  public void refresh(boolean asynchronous) {
  }

  /** A root the host would watch for changes on disk; the stand-in watches none. */
  public interface WatchRequest {
    String getRootPath();
  }

  public WatchRequest addRootToWatch(String rootPath, boolean watchRecursively) {
    return () -> rootPath;
  }

  public void removeWatchedRoot(WatchRequest watchRequest) {
  }
}
