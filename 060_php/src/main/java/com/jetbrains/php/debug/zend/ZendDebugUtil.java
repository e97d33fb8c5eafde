package com.jetbrains.php.debug.zend;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Strings of the Zend Debugger protocol: a big-endian int byte count followed by that many bytes.
 */
public class ZendDebugUtil {
  private ZendDebugUtil() {
  }

  public static String readString(DataInputStream in) throws IOException {
    final int length = in.readInt();
    if (length < 0) {
      throw new IOException("Invalid string length: " + length);
    }
    final byte[] bytes = new byte[length];
    in.readFully(bytes);
    return new String(bytes, StandardCharsets.UTF_8);
  }

  public static void writeStringAsBytes(DataOutputStream out, byte[] bytes) throws IOException {
    out.writeInt(bytes.length);
    out.write(bytes);
  }
}
