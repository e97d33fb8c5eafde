// Stand-in for the host's HtmlFileType: the HTML file type of the HTML language, by name and extension (html, htm).
package com.intellij.ide.highlighter;

import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;

public class HtmlFileType extends LanguageFileType {
  public static final HtmlFileType INSTANCE = new HtmlFileType();

  public HtmlFileType() {
    super(HTMLLanguage.INSTANCE);
  }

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
