/*
 * A JSP directive tag element whose debug text appends the directive's name, e.g.
 * JspDirective:page for a page directive.
 */
package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.jsp.BaseJspElementType;

public class JspDirectiveImpl extends JspXmlTagBase implements JspDirective {
  public JspDirectiveImpl() {
    super(BaseJspElementType.JSP_DIRECTIVE);
  }

  @Override
  public String toString() {
    return "JspDirective:" + getName();
  }
}
