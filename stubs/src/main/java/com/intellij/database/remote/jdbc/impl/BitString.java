// Stand-in for the database plug-in's bit string value: its bytes.
package com.intellij.database.remote.jdbc.impl;

public class BitString {
  private final byte[] myBytes;

  public BitString(byte[] bytes) {
    myBytes = bytes;
  }

  public byte[] getBytes() {
    return myBytes;
  }
}
