// Stand-in for the host's HtmlFileType: the HTML file type, by name and extension.
package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.FileType;

public class HtmlFileType implements FileType {
  public static final HtmlFileType INSTANCE = new HtmlFileType();

  @Override
  public String getName() {
    return "HTML";
  }

  @Override
  public String getDescription() {
    return "HTML files";
  }

  @Override
  public String getDefaultExtension() {
    return "html";
  }
}
