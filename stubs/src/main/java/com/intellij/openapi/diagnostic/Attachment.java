// Stand-in for the host's Attachment: a named piece of text sent with an error report.
package com.intellij.openapi.diagnostic;

public class Attachment {
  private final String myPath;
  private final String myContent;

  public Attachment() {
    this("", "");
  }

  public Attachment(String path, String content) {
    myPath = path;
    myContent = content;
  }

  public String getPath() {
    return myPath;
  }

  public String getDisplayText() {
    return myContent;
  }

  @Override
  public String toString() {
    return myPath + ": " + myContent;
  }
}
