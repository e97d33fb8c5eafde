package com.intellij.firefoxConnector.debugger.frame;

import com.intellij.firefoxConnector.debugger.FirefoxDebugProcess;

/**
 * A frame whose script the IDE does not know: shown by the URL and line the page reported, with no source position.
 */
public class InvalidFirefoxStackFrame extends FirefoxStackFrame {
  private final String url;
  private final int line;

  public InvalidFirefoxStackFrame(FirefoxDebugProcess debugProcess, String url, int line, int frameIndex, long scriptTag) {
    super(debugProcess, null, frameIndex, scriptTag, null);
    this.url = url;
    this.line = line;
  }

  public String getUrl() {
    return url;
  }

  public int getLine() {
    return line;
  }
}
