package com.intellij.javascript.trace.execution.common;

/**
 * A source that a traced file maps back to through its source map.
 */
public class MappedSourceFile {
  private final String myUrl;
  private final String mySource;

  public MappedSourceFile(String url, String source) {
    myUrl = url;
    mySource = source;
  }

  public String getUrl() {
    return myUrl;
  }

  public String getSource() {
    return mySource;
  }
}
