// Stand-in for the host's HTML tag node: an XML tag of an HTML file, described by the HTML tag of its name.
package com.intellij.psi.impl.source.html;

import com.intellij.psi.html.HtmlTag;
import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.xml.XmlElementType;

public class HtmlTagImpl extends XmlTagImpl implements HtmlTag {
  public HtmlTagImpl() {
    super(XmlElementType.HTML_TAG);
  }

  /** The descriptor of an HTML tag (its attributes); none for a name that HTML does not have. */
  @Override
  public com.intellij.xml.XmlElementDescriptor getDescriptor() {
    boolean known = java.util.Arrays.asList(com.intellij.xml.util.HtmlUtil.getHtmlTagNames()).contains(getName().toLowerCase(java.util.Locale.US));
    return known ? new com.intellij.psi.impl.source.html.dtd.HtmlElementDescriptorImpl(getName()) : null;
  }
}
