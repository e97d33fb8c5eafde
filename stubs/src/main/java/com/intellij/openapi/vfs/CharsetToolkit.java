// Stand-in for the host's CharsetToolkit: plain; UTF8_CHARSET is UTF-8.
package com.intellij.openapi.vfs;

public class CharsetToolkit {
  public static final java.nio.charset.Charset UTF8_CHARSET = java.nio.charset.StandardCharsets.UTF_8;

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
