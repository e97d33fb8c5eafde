package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.xml.XmlTag;

/**
 * A directive "<%@ name attribute="value" %>" seen as a tag named by the directive.
 */
public interface JspDirective extends XmlTag {
}
