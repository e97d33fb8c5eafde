// Stand-in for the host's CharsetToolkit: UTF8_CHARSET is UTF-8; a byte order mark, and 7-bit or valid UTF-8 content, are told apart.
package com.intellij.openapi.vfs;

public class CharsetToolkit {
  public static final java.nio.charset.Charset UTF8_CHARSET = java.nio.charset.StandardCharsets.UTF_8;

  public enum GuessedEncoding { SEVEN_BIT, VALID_UTF8, INVALID_UTF8 }

  private final byte[] myBuffer;

  public CharsetToolkit(byte[] buffer, java.nio.charset.Charset defaultCharset, boolean enforce8Bit) {
    myBuffer = buffer;
  }

  /** The charset a byte order mark at the start names: UTF-8, UTF-16 or UTF-32; null for none. */
  public java.nio.charset.Charset guessFromBOM() {
    byte[] b = myBuffer;
    if (b.length >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF) return UTF8_CHARSET;
    if (b.length >= 4 && b[0] == 0 && b[1] == 0 && (b[2] & 0xFF) == 0xFE && (b[3] & 0xFF) == 0xFF) return java.nio.charset.Charset.forName("UTF-32BE");
    if (b.length >= 4 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE && b[2] == 0 && b[3] == 0) return java.nio.charset.Charset.forName("UTF-32LE");
    if (b.length >= 2 && (b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF) return java.nio.charset.StandardCharsets.UTF_16BE;
    if (b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE) return java.nio.charset.StandardCharsets.UTF_16LE;
    return null;
  }

  /** Whether the first bytes are 7-bit, valid UTF-8, or neither. */
  public GuessedEncoding guessFromContent(int length) {
    int end = Math.min(length, myBuffer.length);
    boolean sevenBit = true;
    for (int i = 0; i < end; i++) {
      if (myBuffer[i] < 0) sevenBit = false;
    }
    if (sevenBit) return GuessedEncoding.SEVEN_BIT;
    try {
      UTF8_CHARSET.newDecoder().decode(java.nio.ByteBuffer.wrap(myBuffer, 0, end));
      return GuessedEncoding.VALID_UTF8;
    }
    catch (java.nio.charset.CharacterCodingException e) {
      return GuessedEncoding.INVALID_UTF8;
    }
  }

  /** The charset of that name, or null when there is none. */
  public static java.nio.charset.Charset forName(String name) {
    try {
      return java.nio.charset.Charset.forName(name);
    }
    catch (IllegalArgumentException e) {
      return null;
    }
  }
}
