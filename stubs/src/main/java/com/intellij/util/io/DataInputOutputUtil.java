// Stand-in for the host's DataInputOutputUtil: variable-length int coding (7 bits a byte, high bit = more follows).
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DataInputOutputUtil {
  public static int readINT(DataInput in) throws IOException {
    int result = 0;
    int shift = 0;
    while (true) {
      int b = in.readByte() & 0xFF;
      result |= (b & 0x7F) << shift;
      if ((b & 0x80) == 0) return result;
      shift += 7;
    }
  }

  public static void writeINT(DataOutput out, int value) throws IOException {
    while ((value & ~0x7F) != 0) {
      out.writeByte((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    out.writeByte(value);
  }
}
