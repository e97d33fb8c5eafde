// Stand-in for the host's XML tag node: name, attributes, namespaces declared by xmlns attributes (their descriptors asked of the document), sub-tags and value, read from its children; attributes, sub-tags and the value's text can be set.
package com.intellij.psi.impl.source.xml;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.XmlElementVisitor;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlTagValue;
import com.intellij.psi.xml.XmlTokenType;
import com.intellij.xml.util.XmlUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A tag node that reads its name, attributes, sub-tags and value from its children on every call.
 * Namespaces come from its xmlns attributes ("xmlns" binds prefix "", "xmlns:p" binds p), then
 * from the parent tags in turn: an unbound prefix gives "", and a namespace bound nowhere gives a
 * null prefix. getNSDescriptor skips the local declarations and climbs to the top tag, whose
 * XmlDocument parent answers. setAttribute changes an existing value, or else inserts a space
 * token and a new attribute after the last attribute, or after the name token when there is none.
 * addSubTag first turns "<a/>" into "<a></a>". It then inserts the given tag's own node after the
 * start tag's ">" when first is set, or else before "</" (at the end when there is no "</"). Each
 * edit ends with SharedImplUtil.treeChanged.
 */
public class XmlTagImpl extends XmlElementImpl implements XmlTag {
  public XmlTagImpl() {
    this(XmlElementType.XML_TAG);
  }

  protected XmlTagImpl(IElementType type) {
    super(type);
  }

  /** The text of the first name token. */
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

  @Override
  public String getNamespace() {
    return getNamespaceByPrefix(getNamespacePrefix());
  }

  @Override
  public String getNamespaceByPrefix(String prefix) {
    String namespace = getLocalNamespaceDeclarations().get(prefix);
    if (namespace != null) return namespace;
    XmlTag parent = getParentTag();
    return parent != null ? parent.getNamespaceByPrefix(prefix) : "";
  }

  @Override
  public String getPrefixByNamespace(String namespace) {
    for (Map.Entry<String, String> e : getLocalNamespaceDeclarations().entrySet()) {
      if (e.getValue().equals(namespace)) return e.getKey();
    }
    XmlTag parent = getParentTag();
    return parent != null ? parent.getPrefixByNamespace(namespace) : null;
  }

  @Override
  public String[] knownNamespaces() {
    Set<String> result = new LinkedHashSet<>(getLocalNamespaceDeclarations().values());
    XmlTag parent = getParentTag();
    if (parent != null) result.addAll(List.of(parent.knownNamespaces()));
    return result.toArray(new String[0]);
  }

  /** "xmlns" declares the default namespace (prefix ""), "xmlns:p" the prefix p. */
  @Override
  public Map<String, String> getLocalNamespaceDeclarations() {
    Map<String, String> result = new LinkedHashMap<>();
    for (XmlAttribute attribute : getAttributes()) {
      String name = attribute.getName();
      if (name.equals("xmlns")) result.put("", attribute.getValue());
      else if (name.startsWith("xmlns:")) result.put(name.substring("xmlns:".length()), attribute.getValue());
    }
    return result;
  }

  /** The parent tag's descriptor of the namespace; the top tag asks its document. */
  @Override
  public com.intellij.xml.XmlNSDescriptor getNSDescriptor(String namespace, boolean strict) {
    XmlTag parent = getParentTag();
    if (parent != null) return parent.getNSDescriptor(namespace, strict);
    PsiElement document = getParent();
    return document instanceof com.intellij.psi.xml.XmlDocument ? ((com.intellij.psi.xml.XmlDocument)document).getDefaultNSDescriptor(namespace, strict) : null;
  }

  @Override
  public boolean hasNamespaceDeclarations() {
    return !getLocalNamespaceDeclarations().isEmpty();
  }

  @Override
  public XmlAttribute[] getAttributes() {
    List<XmlAttribute> result = new ArrayList<>();
    for (PsiElement child : getChildren()) {
      if (child instanceof XmlAttribute) result.add((XmlAttribute)child);
    }
    return result.toArray(XmlAttribute.EMPTY_ARRAY);
  }

  @Override
  public String getAttributeValue(String name) {
    XmlAttribute attribute = getAttribute(name);
    return attribute == null ? null : attribute.getValue();
  }

  /** Changes the value of the attribute, or adds the attribute after the last one (after the name when there is none). */
  @Override
  public XmlAttribute setAttribute(String name, String value) {
    XmlAttribute attribute = getAttribute(name);
    if (attribute != null) {
      ((XmlAttributeImpl)attribute).setValue(value);
      return attribute;
    }
    XmlAttributeImpl created = XmlAttributeImpl.create(name, value);
    ASTNode anchor = findChildByType(XmlTokenType.XML_NAME);
    for (ASTNode child : getChildren(null)) {
      if (child.getElementType() == XmlElementType.XML_ATTRIBUTE) anchor = child;
    }
    ASTNode before = anchor == null ? getFirstChildNode() : anchor.getTreeNext();
    addChild(new XmlTokenImpl(XmlTokenType.XML_WHITE_SPACE, " "), before);
    addChild(created, before);
    SharedImplUtil.treeChanged(this);
    return created;
  }

  @Override
  public XmlTag[] getSubTags() {
    List<XmlTag> result = new ArrayList<>();
    fillSubTags(result);
    return result.toArray(XmlTag.EMPTY);
  }

  protected void fillSubTags(List<XmlTag> result) {
    for (PsiElement child : getChildren()) {
      if (child instanceof XmlTag) result.add((XmlTag)child);
    }
  }

  /** The sub-tags whose name, or local name, is the given one. */
  @Override
  public XmlTag[] findSubTags(String name) {
    List<XmlTag> result = new ArrayList<>();
    for (XmlTag tag : getSubTags()) {
      if (name.equals(tag.getName()) || name.equals(tag.getLocalName())) result.add(tag);
    }
    return result.toArray(XmlTag.EMPTY);
  }

  /** Moves the tag in: first after this tag's start, else before its end tag (an empty tag gets an end tag first). */
  @Override
  public XmlTag addSubTag(XmlTag subTag, boolean first) {
    expandEmptyTag();
    ASTNode anchor;
    if (first) {
      ASTNode end = findChildByType(XmlTokenType.XML_TAG_END);
      anchor = end == null ? null : end.getTreeNext();
    }
    else {
      anchor = findChildByType(XmlTokenType.XML_END_TAG_START);
    }
    ASTNode node = subTag.getNode();
    addChild(node, anchor);
    SharedImplUtil.treeChanged(this);
    return (XmlTag)node.getPsi();
  }

  /** Turns an empty tag ("<a/>") into a start and an end tag ("<a></a>"). */
  void expandEmptyTag() {
    ASTNode empty = findChildByType(XmlTokenType.XML_EMPTY_ELEMENT_END);
    if (empty == null) return;
    replaceChild(empty, new XmlTokenImpl(XmlTokenType.XML_TAG_END, ">"));
    rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_END_TAG_START, "</"));
    rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_NAME, getName()));
    rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_TAG_END, ">"));
    SharedImplUtil.treeChanged(this);
  }

  @Override
  public XmlTagValue getValue() {
    List<XmlTagChild> children = new ArrayList<>();
    for (PsiElement child : getChildren()) {
      if (child instanceof XmlTagChild) children.add((XmlTagChild)child);
    }
    return new XmlTagValueImpl(children.toArray(XmlTagChild.EMPTY_ARRAY), this);
  }

  @Override
  public XmlTag getParentTag() {
    PsiElement parent = getParent();
    return parent instanceof XmlTag ? (XmlTag)parent : null;
  }

  @Override
  public XmlTagChild getNextSiblingInTag() {
    if (getParentTag() == null) return null;
    for (PsiElement e = getNextSibling(); e != null; e = e.getNextSibling()) {
      if (e instanceof XmlTagChild) return (XmlTagChild)e;
    }
    return null;
  }

  @Override
  public XmlTagChild getPrevSiblingInTag() {
    if (getParentTag() == null) return null;
    for (PsiElement e = getPrevSibling(); e != null; e = e.getPrevSibling()) {
      if (e instanceof XmlTagChild) return (XmlTagChild)e;
    }
    return null;
  }

  @Override
  public XmlTag createChildTag(String localName, String namespace, String bodyText, boolean enforceNamespacesDeep) {
    return XmlUtil.createChildTag(this, localName, namespace, bodyText, enforceNamespacesDeep);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof XmlElementVisitor) ((XmlElementVisitor)visitor).visitXmlTag(this);
    else visitor.visitElement(this);
  }

  protected InsertTransaction getBodyInsertTransaction(TreeElement first) {
    return new GenericInsertTransaction(this, first, null, false);
  }

  @Override
  public String toString() {
    return "XmlTag:" + getName();
  }

  /** An insertion into the tag's body: where the nodes go. */
  public static class InsertTransaction {
    public final XmlTagImpl tag;

    public InsertTransaction(XmlTagImpl tag) {
      this.tag = tag;
    }
  }

  public static class GenericInsertTransaction extends InsertTransaction {
    public final TreeElement first;
    public final ASTNode anchor;
    public final boolean before;

    public GenericInsertTransaction(XmlTagImpl tag, TreeElement first, ASTNode anchor, boolean before) {
      super(tag);
      this.first = first;
      this.anchor = anchor;
      this.before = before;
    }
  }
}
