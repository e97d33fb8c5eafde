// Stand-in for the host's IDE-wide encoding settings: plain (no default charset is set).
package com.intellij.openapi.vfs.encoding;

import java.nio.charset.Charset;

public class EncodingManager {
  private static final EncodingManager ourInstance = new EncodingManager();

  public static EncodingManager getInstance() {
    return ourInstance;
  }

  public Charset getDefaultCharset() {
    return null;
  }
}
