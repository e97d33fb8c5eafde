// Stand-in for the host's XmlTag: plain.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

/**
 * Unless overridden, a tag here has no name, attributes, subtags or namespace declarations, and
 * setAttribute and addSubTag throw UnsupportedOperationException.
 */
public interface XmlTag extends XmlTagChild, PsiNamedElement {
  XmlTag[] EMPTY = new XmlTag[0];

  default String getName() {
    return null;
  }

  default String getNamespace() {
    return null;
  }

  default String getAttributeValue(String name) {
    return null;
  }

  default String getLocalName() {
    return getName();
  }

  /** The prefix of the name before ':', or "". */
  default String getNamespacePrefix() {
    String name = getName();
    int colon = name == null ? -1 : name.indexOf(':');
    return colon < 0 ? "" : name.substring(0, colon);
  }

  default XmlAttribute[] getAttributes() {
    return XmlAttribute.EMPTY_ARRAY;
  }

  default XmlAttribute getAttribute(String name) {
    for (XmlAttribute attribute : getAttributes()) {
      if (name.equals(attribute.getName())) return attribute;
    }
    return null;
  }

  default XmlAttribute setAttribute(String name, String value) {
    throw new UnsupportedOperationException("cannot set attributes of " + this);
  }

  default XmlTag[] getSubTags() {
    return new XmlTag[0];
  }

  default XmlTag[] findSubTags(String name) {
    return java.util.Arrays.stream(getSubTags()).filter(t -> name.equals(t.getName())).toArray(XmlTag[]::new);
  }

  default XmlTag addSubTag(XmlTag subTag, boolean first) {
    throw new UnsupportedOperationException("cannot add tags to " + this);
  }

  default XmlTagValue getValue() {
    return null;
  }

  default XmlAttribute getAttribute(String name, String namespace) {
    // Ignores the namespace and matches the whole name, unlike the host, which also matches the
    // namespace.
    return getAttribute(name);
  }

  default XmlTag findFirstSubTag(String name) {
    XmlTag[] tags = findSubTags(name);
    return tags.length == 0 ? null : tags[0];
  }

  default XmlTag createChildTag(String localName, String namespace, String bodyText, boolean enforceNamespacesDeep) {
    return null;
  }

  /** The namespace bound to the prefix here or in a parent tag; "" if none. */
  default String getNamespaceByPrefix(String prefix) {
    // Gives "" even for a declared prefix, where the host looks it up in this tag and its parents.
    return "";
  }

  default String getPrefixByNamespace(String namespace) {
    return null;
  }

  default String[] knownNamespaces() {
    return new String[0];
  }

  default boolean hasNamespaceDeclarations() {
    return false;
  }

  /** The prefixes declared on this tag, with their namespaces. */
  default java.util.Map<String, String> getLocalNamespaceDeclarations() {
    return java.util.Collections.emptyMap();
  }

  default com.intellij.xml.XmlNSDescriptor getNSDescriptor(String namespace, boolean strict) {
    return null;
  }

  default com.intellij.xml.XmlElementDescriptor getDescriptor() {
    return null;
  }

  default XmlTag getParentTag() {
    PsiElement parent = getParent();
    return parent instanceof XmlTag ? (XmlTag)parent : null;
  }
}
