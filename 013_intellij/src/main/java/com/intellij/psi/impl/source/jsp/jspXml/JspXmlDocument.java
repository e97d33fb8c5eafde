package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.impl.source.xml.XmlDocumentImpl;
import com.intellij.psi.jsp.BaseJspElementType;

/**
 * The document of a JSP page; its root tag is the jsp:root tag holding the page.
 */
public class JspXmlDocument extends XmlDocumentImpl {
  public JspXmlDocument() {
    super(BaseJspElementType.JSP_DOCUMENT);
  }
}
