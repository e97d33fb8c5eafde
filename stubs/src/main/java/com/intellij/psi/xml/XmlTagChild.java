// Stand-in for the host's XmlTagChild: plain.
package com.intellij.psi.xml;

/**
 * Sibling lookups give null unless overridden.
 */
public interface XmlTagChild extends XmlElement {
  XmlTagChild[] EMPTY_ARRAY = new XmlTagChild[0];

  default XmlTag getParentTag() {
    return getParent() instanceof XmlTag ? (XmlTag)getParent() : null;
  }

  default XmlTagChild getNextSiblingInTag() {
    return null;
  }

  default XmlTagChild getPrevSiblingInTag() {
    return null;
  }
}
