package com.intellij.database.dataSource.srcStorage;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * How the storage lays object sources out on disk: an object's source is a file, its children lie in a folder of its
 * name beside it.
 */
public abstract class DbSrcStorageLayout {
  /** The place of an object's source, the server's copy or the staging (locally edited) one; null for no object. */
  @Nullable
  public abstract Item getPath(@Nullable DbSrcPath path, boolean staging);

  public static final class Item {
    private final File mySrcFile;
    private final File myFolder;

    Item(@NotNull File srcFile, @NotNull File folder) {
      mySrcFile = srcFile;
      myFolder = folder;
    }

    /** The source file, while it exists. */
    @Nullable
    public VirtualFile getSrcFile() {
      return LocalFileSystem.getInstance().findFileByIoFile(mySrcFile);
    }

    /** Whether the object's folder holds children. */
    public boolean hasChildren() {
      String[] names = myFolder.list();
      return names != null && names.length > 0;
    }

    /** Writes the source file, created with its folders where missing; its time stamp is set on close where one is given. */
    @NotNull
    public OutputStream getOutputStream(Object requestor, @Nullable Long timeStamp) throws IOException {
      Files.createDirectories(mySrcFile.getParentFile().toPath());
      return new java.io.FilterOutputStream(Files.newOutputStream(mySrcFile.toPath())) {
        @Override
        public void write(byte[] b, int off, int len) throws IOException {
          out.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
          super.close();
          if (timeStamp != null) mySrcFile.setLastModified(timeStamp);
        }
      };
    }
  }
}
