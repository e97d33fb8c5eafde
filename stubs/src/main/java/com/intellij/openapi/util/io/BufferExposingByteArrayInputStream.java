// Stand-in for the host's byte array input stream: a plain one.
package com.intellij.openapi.util.io;

public class BufferExposingByteArrayInputStream extends java.io.ByteArrayInputStream {
  public BufferExposingByteArrayInputStream(byte[] buf) {
    super(buf);
  }
}
