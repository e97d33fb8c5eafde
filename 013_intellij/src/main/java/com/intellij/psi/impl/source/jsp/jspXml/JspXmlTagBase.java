package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.tree.IElementType;

/**
 * The JSP nodes that the XML view of a page sees as tags: directives, scriptlets, expressions, declarations and the
 * page's tags (actions).
 */
public abstract class JspXmlTagBase extends XmlTagImpl {
  protected JspXmlTagBase(IElementType type) {
    super(type);
  }
}
