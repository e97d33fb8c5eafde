// Stand-in for the host's XML attribute node: name token, '=' and value node.
package com.intellij.psi.impl.source.xml;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.XmlElementVisitor;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTokenType;

/**
 * Attribute node read from its children. The name is the first XML_NAME token, or "" when there is
 * none. The value is the XML_ATTRIBUTE_VALUE child's text without its quotes, or null when that
 * child is missing. getNamespace maps a prefix through the parent tag, and an unprefixed name
 * gives "". setValue replaces or appends the value node, then calls SharedImplUtil.treeChanged.
 */
public class XmlAttributeImpl extends XmlElementImpl implements XmlAttribute {
  public XmlAttributeImpl() {
    super(XmlElementType.XML_ATTRIBUTE);
  }

  /** A new attribute node: name="value". */
  public static XmlAttributeImpl create(String name, String value) {
    XmlAttributeImpl attribute = new XmlAttributeImpl();
    attribute.rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_NAME, name));
    attribute.rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_EQ, "="));
    attribute.rawAddChildren(XmlAttributeValueImpl.create(value));
    return attribute;
  }

  @Override
  public String getName() {
    ASTNode name = findChildByType(XmlTokenType.XML_NAME);
    return name == null ? "" : name.getText();
  }

  @Override
  public String getLocalName() {
    String name = getName();
    return name.substring(name.indexOf(':') + 1);
  }

  /** The namespace of the name's prefix; an attribute without prefix has none. */
  public String getNamespace() {
    String name = getName();
    int colon = name.indexOf(':');
    XmlTag tag = getParent();
    return colon < 0 || tag == null ? "" : tag.getNamespaceByPrefix(name.substring(0, colon));
  }

  @Override
  public String getValue() {
    XmlAttributeValue value = getValueElement();
    return value == null ? null : value.getValue();
  }

  @Override
  public XmlAttributeValue getValueElement() {
    ASTNode value = findChildByType(XmlElementType.XML_ATTRIBUTE_VALUE);
    return value == null ? null : (XmlAttributeValue)value.getPsi();
  }

  public void setValue(String value) {
    ASTNode old = findChildByType(XmlElementType.XML_ATTRIBUTE_VALUE);
    if (old != null) replaceChild(old, XmlAttributeValueImpl.create(value));
    else addChild(XmlAttributeValueImpl.create(value));
    SharedImplUtil.treeChanged(this);
  }

  @Override
  public XmlTag getParent() {
    PsiElement parent = super.getParent();
    return parent instanceof XmlTag ? (XmlTag)parent : null;
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof XmlElementVisitor) ((XmlElementVisitor)visitor).visitXmlAttribute(this);
    else visitor.visitElement(this);
  }

  @Override
  public String toString() {
    return "XmlAttribute:" + getName();
  }
}
