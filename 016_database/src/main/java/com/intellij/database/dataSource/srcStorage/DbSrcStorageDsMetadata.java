package com.intellij.database.dataSource.srcStorage;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the storage knows of a data source's stored sources beside their text.
 */
public final class DbSrcStorageDsMetadata {
  private DbSrcStorageDsMetadata() {
  }

  public static final class MetaData {
    /** The hash of the server's copy of the source, as DbSrcUtils.StringHashBuilder counts it. */
    public final Integer contentHash;

    MetaData(@Nullable Integer contentHash) {
      this.contentHash = contentHash;
    }
  }

  /** The metadata of a stored server copy; its hash is null where it cannot be read. */
  @NotNull
  static MetaData of(@NotNull VirtualFile baseFile) {
    try {
      DbSrcUtils.StringHashBuilder builder = new DbSrcUtils.StringHashBuilder();
      for (byte b : baseFile.contentsToByteArray()) builder.consume(b);
      return new MetaData(builder.get());
    }
    catch (IOException e) {
      return new MetaData(null);
    }
  }
}
