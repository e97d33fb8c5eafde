package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.impl.source.xml.XmlTextImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlElementType;

/**
 * The text inside a JSP construct, such as the Java code of a scriptlet, or the template text of a page.
 */
public class JspXmlText extends XmlTextImpl {
  public JspXmlText() {
    super(XmlElementType.XML_TEXT);
  }

  public JspXmlText(IElementType type) {
    super(type);
  }
}
