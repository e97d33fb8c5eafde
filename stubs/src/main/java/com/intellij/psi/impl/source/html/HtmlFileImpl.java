// Stand-in for the host's HTML file PSI: the XML file of the HTML parser definition.
package com.intellij.psi.impl.source.html;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.xml.XmlFileImpl;

public class HtmlFileImpl extends XmlFileImpl {
  public HtmlFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, HTMLLanguage.INSTANCE);
  }

  @Override
  public FileType getFileType() {
    return HtmlFileType.INSTANCE;
  }

  @Override
  public String toString() {
    return "HtmlFile:" + getName();
  }
}
