// Stand-in for the host's XML document node: its root tag is its first tag child; a namespace's descriptor comes from the registered providers.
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

  /** The descriptor that the first registered provider knows for the namespace (com.intellij.xml.nsDescriptorProvider). */
  @Override
  public com.intellij.xml.XmlNSDescriptor getDefaultNSDescriptor(String namespace, boolean strict) {
    for (com.intellij.idea.Registration r : com.intellij.idea.PluginDescriptors.of("com.intellij.xml.nsDescriptorProvider")) {
      if (!(r.instance() instanceof com.intellij.xml.XmlNSDescriptorProvider)) continue;
      com.intellij.xml.XmlNSDescriptor descriptor = ((com.intellij.xml.XmlNSDescriptorProvider)r.instance()).getNSDescriptor(namespace, getContainingFile());
      if (descriptor != null) return descriptor;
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
