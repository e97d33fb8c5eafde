// Stand-in for the host's attribute stored with files: bytes kept in memory per attribute id and file.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;

public class FileAttribute {
  private final String myId;
  private final int myVersion;
  private final boolean myFixedSize;
  private static final Map<String, Map<VirtualFile, byte[]>> ourValues = new HashMap<>();

  public FileAttribute(String id, int version, boolean fixedSize) {
    myId = id;
    myVersion = version;
    myFixedSize = fixedSize;
  }

  /** The bytes last written for the file; null when none were. */
  public DataInputStream readAttribute(VirtualFile file) {
    byte[] bytes;
    synchronized (FileAttribute.class) {
      bytes = ourValues.getOrDefault(myId, Map.of()).get(file);
    }
    return bytes == null ? null : new DataInputStream(new ByteArrayInputStream(bytes));
  }

  /** A stream whose bytes are stored for the file when it is closed. */
  public DataOutputStream writeAttribute(VirtualFile file) {
    return new DataOutputStream(new ByteArrayOutputStream() {
      @Override
      public void close() {
        synchronized (FileAttribute.class) {
          ourValues.computeIfAbsent(myId, id -> new HashMap<>()).put(file, toByteArray());
        }
      }
    });
  }
}
