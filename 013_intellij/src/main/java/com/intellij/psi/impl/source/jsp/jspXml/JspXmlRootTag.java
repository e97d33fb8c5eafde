package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.xml.XmlTag;

/**
 * The jsp:root tag that holds the whole page.
 */
public interface JspXmlRootTag extends XmlTag {
}
