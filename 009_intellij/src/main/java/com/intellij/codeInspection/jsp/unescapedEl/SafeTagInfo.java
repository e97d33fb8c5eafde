package com.intellij.codeInspection.jsp.unescapedEl;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

/**
 * A place where EL output counts as escaped: the tags of a namespace, one tag of it, or one attribute of that tag. With
 * fix set, unescaped EL gets a fix that wraps it in the tag (into the attribute, or into the body when none is named).
 */
public class SafeTagInfo {
  public String namespace;
  public String tagName;
  public String attributeName;
  public boolean fix;

  public SafeTagInfo() {
  }

  public SafeTagInfo(String namespace, String tagName, String attributeName, boolean fix) {
    this.namespace = namespace;
    this.tagName = tagName;
    this.attributeName = attributeName;
    this.fix = fix;
  }

  /** Whether the attribute's tag is of this namespace, and the tag and attribute are the named ones where names are given. */
  public boolean matchAttribute(XmlAttribute attribute) {
    XmlTag tag = attribute.getParent();
    return tag != null && Comparing.equal(namespace, tag.getNamespace()) &&
           (StringUtil.isEmpty(tagName) || tagName.equals(tag.getLocalName())) &&
           (StringUtil.isEmpty(attributeName) || attributeName.equals(attribute.getLocalName()));
  }
}
