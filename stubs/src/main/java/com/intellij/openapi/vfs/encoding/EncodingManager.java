// Stand-in for the host's encoding settings: the default charset is the JVM's.
package com.intellij.openapi.vfs.encoding;

public class EncodingManager {
  private static final EncodingManager ourInstance = new EncodingManager();

  public static EncodingManager getInstance() {
    return ourInstance;
  }

  public String getDefaultCharsetName() {
    return getDefaultCharset().name();
  }

  /** A file's encoding: its own, else (where asked) the default one. */
  public java.nio.charset.Charset getEncoding(com.intellij.openapi.vfs.VirtualFile file, boolean useParentDefaults) {
    java.nio.charset.Charset charset = file.getCharset();
    return charset != null || !useParentDefaults ? charset : getDefaultCharset();
  }

  public java.nio.charset.Charset getDefaultCharset() {
    return java.nio.charset.Charset.defaultCharset();
  }
}
