// Stand-in for the host's project encoding settings: plain (no default charset is set).
package com.intellij.openapi.vfs.encoding;

import com.intellij.openapi.project.Project;

import java.nio.charset.Charset;

public class EncodingProjectManager {
  private static final EncodingProjectManager ourInstance = new EncodingProjectManager();

  public static EncodingProjectManager getInstance(Project project) {
    return ourInstance;
  }

  public Charset getDefaultCharset() {
    return null;
  }
}
