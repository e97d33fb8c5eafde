// Stand-in for the host's XML document node: its root tag is its first tag child.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.PsiElementProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTag;

public class XmlDocumentImpl extends XmlElementImpl implements XmlDocument {
  public XmlDocumentImpl() {
    this(XmlElementType.XML_DOCUMENT);
  }

  protected XmlDocumentImpl(IElementType type) {
    super(type);
  }

  @Override
  public XmlTag getRootTag() {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlTag) return (XmlTag)child;
    }
    return null;
  }

  /** Each child in turn; false as soon as the processor says stop. */
  public boolean processElements(PsiElementProcessor processor, PsiElement place) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!processor.execute(child)) return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "XmlDocument";
  }
}
