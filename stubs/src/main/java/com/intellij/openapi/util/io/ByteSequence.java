// Stand-in for the host's byte sequence: bytes of an array.
package com.intellij.openapi.util.io;

public class ByteSequence {
  private final byte[] myBytes;

  public ByteSequence(byte[] bytes) {
    myBytes = bytes;
  }

  public byte byteAt(int index) {
    return myBytes[index];
  }

  public int length() {
    return myBytes.length;
  }
}
