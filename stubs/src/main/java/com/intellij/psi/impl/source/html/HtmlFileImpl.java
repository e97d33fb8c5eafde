// Stand-in for the host's HTML file PSI: the file of the HTML parser definition, with its document and root tag.
package com.intellij.psi.impl.source.html;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

public class HtmlFileImpl extends PsiFileBase implements XmlFile {
  public HtmlFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, HTMLLanguage.INSTANCE);
  }

  @Override
  public FileType getFileType() {
    return HtmlFileType.INSTANCE;
  }

  @Override
  public XmlDocument getDocument() {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlDocument) return (XmlDocument)child;
    }
    return null;
  }

  @Override
  public XmlTag getRootTag() {
    XmlDocument document = getDocument();
    return document == null ? null : document.getRootTag();
  }

  @Override
  public String toString() {
    return "HtmlFile:" + getName();
  }
}
