// Stand-in for the database plug-in's bit string value: plain, no JDBC stand-in makes one.
package com.intellij.database.remote.jdbc.impl;

public class BitString {
  public byte[] getBytes() {
    return null;
  }
}
