package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.xml.XmlTag;

/**
 * An expression "<%= code %>".
 */
public interface JspExpression extends XmlTag {
}
