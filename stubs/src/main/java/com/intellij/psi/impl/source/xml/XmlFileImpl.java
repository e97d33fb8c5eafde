// Stand-in for the host's XML file PSI: the file of the XML (or HTML) parser definition, with its document and root tag.
package com.intellij.psi.impl.source.xml;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.lang.xml.XMLLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

/**
 * The document is the first XmlDocument child, and the root tag is that document's root tag.
 * getFileType here gives StdFileTypes.XML whatever language the file was built with.
 */
public class XmlFileImpl extends PsiFileBase implements XmlFile {
  public XmlFileImpl(FileViewProvider viewProvider) {
    this(viewProvider, XMLLanguage.INSTANCE);
  }

  protected XmlFileImpl(FileViewProvider viewProvider, Language language) {
    super(viewProvider, language);
  }

  @Override
  public FileType getFileType() {
    return StdFileTypes.XML;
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
    return "XmlFile:" + getName();
  }
}
