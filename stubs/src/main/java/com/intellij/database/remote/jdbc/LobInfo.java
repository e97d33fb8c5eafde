// Stand-in for the database plug-in's copies of large JDBC values: the length and the first part of the value.
package com.intellij.database.remote.jdbc;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;

public class LobInfo {
  public static class ClobInfo {
    public final long length;
    public final String data;
    public final boolean truncated;

    public ClobInfo(long length, String data, boolean truncated) {
      this.length = length;
      this.data = data;
      this.truncated = truncated;
    }

    public boolean isTruncated() {
      return truncated;
    }
  }

  public static class BlobInfo {
    public final long length;
    public final byte[] data;
    public final boolean truncated;

    public BlobInfo(long length, byte[] data, boolean truncated) {
      this.length = length;
      this.data = data;
      this.truncated = truncated;
    }
  }

  /** A large text to be read from a file: plain, nothing reads it. */
  public static class FileClobInfo {
    public FileClobInfo(java.io.File file, String charset) {
    }
  }

  /** A large binary value to be read from a file: plain, nothing reads it. */
  public static class FileBlobInfo {
    public FileBlobInfo(java.io.File file) {
    }
  }

  public static ClobInfo fromClob(Clob clob, int maxLength) throws SQLException {
    long length = clob.length();
    int read = (int)Math.min(length, maxLength);
    return new ClobInfo(length, read > 0 ? clob.getSubString(1, read) : "", read < length);
  }

  public static BlobInfo fromBlob(Blob blob, int maxLength) throws SQLException {
    long length = blob.length();
    int read = (int)Math.min(length, maxLength);
    return new BlobInfo(length, read > 0 ? blob.getBytes(1, read) : new byte[0], read < length);
  }

  /** Frees the value's resources; failures are ignored. */
  public static void freeLob(Object lob) {
    try {
      if (lob instanceof Clob) ((Clob)lob).free();
      else if (lob instanceof Blob) ((Blob)lob).free();
    }
    catch (SQLException ignored) {
    }
  }
}
