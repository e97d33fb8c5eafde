// Stand-in for the host's XML text node: its value is its text (no entities); it can be set and split around an inserted element; a language injection host.
package com.intellij.psi.impl.source.xml;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlText;
import com.intellij.psi.xml.XmlTokenType;

public class XmlTextImpl extends XmlElementImpl implements XmlText, com.intellij.psi.PsiLanguageInjectionHost {
  public XmlTextImpl() {
    this(XmlElementType.XML_TEXT);
  }

  protected XmlTextImpl(IElementType type) {
    super(type);
  }

  @Override
  public String getValue() {
    return getText();
  }

  /** The text becomes one data token; an empty value removes the node. */
  @Override
  public void setValue(String value) {
    CompositeElement parent = getTreeParent();
    if (value.isEmpty()) {
      if (parent != null) parent.removeChild(this);
      if (parent != null) SharedImplUtil.treeChanged(parent);
      return;
    }
    while (getFirstChildNode() != null) removeChild(getFirstChildNode());
    rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_DATA_CHARACTERS, value));
    SharedImplUtil.treeChanged(this);
  }

  /** Valid while it sits in a tree. */
  @Override
  public boolean isValid() {
    return getTreeParent() != null && super.isValid();
  }

  /** Splits the text at the offset; the element goes between the two parts. */
  @Override
  public XmlElement insertAtOffset(XmlElement element, int physicalOffset) {
    CompositeElement parent = getTreeParent();
    String text = getText();
    ASTNode next = getTreeNext();
    parent.addChild(element.getNode(), next);
    if (physicalOffset < text.length()) {
      XmlTextImpl tail = new XmlTextImpl(getElementType());
      tail.rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_DATA_CHARACTERS, text.substring(physicalOffset)));
      parent.addChild(tail, next);
    }
    setValue(text.substring(0, physicalOffset));
    SharedImplUtil.treeChanged(parent);
    return element;
  }

  @Override
  public XmlTag getParentTag() {
    PsiElement parent = getParent();
    return parent instanceof XmlTag ? (XmlTag)parent : null;
  }

  @Override
  public XmlTagChild getNextSiblingInTag() {
    for (PsiElement e = getNextSibling(); e != null; e = e.getNextSibling()) {
      if (e instanceof XmlTagChild) return (XmlTagChild)e;
    }
    return null;
  }

  @Override
  public XmlTagChild getPrevSiblingInTag() {
    for (PsiElement e = getPrevSibling(); e != null; e = e.getPrevSibling()) {
      if (e instanceof XmlTagChild) return (XmlTagChild)e;
    }
    return null;
  }

  @Override
  public String toString() {
    return "XmlText";
  }
}
