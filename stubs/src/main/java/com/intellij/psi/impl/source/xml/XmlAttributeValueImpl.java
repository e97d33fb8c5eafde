// Stand-in for the host's XML attribute value node: the text between its quotes; its references come from the registered contributors.
package com.intellij.psi.impl.source.xml;

import com.intellij.lang.ASTNode;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTokenType;

public class XmlAttributeValueImpl extends XmlElementImpl implements XmlAttributeValue, com.intellij.psi.PsiLanguageInjectionHost {
  public XmlAttributeValueImpl() {
    super(XmlElementType.XML_ATTRIBUTE_VALUE);
  }

  /** A new value node: "value". */
  public static XmlAttributeValueImpl create(String value) {
    XmlAttributeValueImpl node = new XmlAttributeValueImpl();
    node.rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER, "\""));
    if (!value.isEmpty()) node.rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, value));
    node.rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER, "\""));
    return node;
  }

  @Override
  public String getValue() {
    StringBuilder sb = new StringBuilder();
    for (ASTNode child = getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() != XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER &&
          child.getElementType() != XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER) {
        sb.append(child.getChars());
      }
    }
    return sb.toString();
  }

  /** The references the registered reference contributors give the value. */
  @Override
  public com.intellij.psi.PsiReference[] getReferences() {
    return com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  @Override
  public String toString() {
    return "XmlAttributeValue";
  }
}
