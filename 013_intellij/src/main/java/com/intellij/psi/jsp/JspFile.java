package com.intellij.psi.jsp;

/**
 * A JSP or JSPX page file: the JSP root of its view provider.
 */
public interface JspFile extends BaseJspFile {
}
