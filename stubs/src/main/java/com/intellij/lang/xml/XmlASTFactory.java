// Stand-in for the host's XML tree node factory: the XML PSI nodes of the XML (and HTML) element types, XML tokens for leaves.
package com.intellij.lang.xml;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.xml.XmlAttributeImpl;
import com.intellij.psi.impl.source.xml.XmlAttributeValueImpl;
import com.intellij.psi.impl.source.xml.XmlDocumentImpl;
import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.impl.source.xml.XmlTextImpl;
import com.intellij.psi.impl.source.xml.XmlTokenImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlElementType;

public class XmlASTFactory extends ASTFactory {
  @Override
  public CompositeElement createComposite(IElementType type) {
    // Only these seven element types get nodes here and any other gives null, while the host's
    // factory also makes nodes for more XML types, such as comments.
    if (type == XmlElementType.XML_TAG) return new XmlTagImpl();
    if (type == XmlElementType.XML_ATTRIBUTE) return new XmlAttributeImpl();
    if (type == XmlElementType.XML_ATTRIBUTE_VALUE) return new XmlAttributeValueImpl();
    if (type == XmlElementType.XML_TEXT) return new XmlTextImpl();
    if (type == XmlElementType.XML_DOCUMENT) return new XmlDocumentImpl();
    if (type == XmlElementType.HTML_TAG) return new com.intellij.psi.impl.source.html.HtmlTagImpl();
    if (type == XmlElementType.HTML_DOCUMENT) return new XmlDocumentImpl(XmlElementType.HTML_DOCUMENT) {};
    return null;
  }

  @Override
  public LeafElement createLeaf(IElementType type, CharSequence text) {
    return type.getLanguage().isKindOf(XMLLanguage.INSTANCE) ? new XmlTokenImpl(type, text) : null;
  }
}
