package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.jsp.BaseJspElementType;

/**
 * A tag of a JSP page, a standard action or a tag library's tag: JSP PSI, with its attributes and body.
 */
public class JspActionImpl extends JspXmlTagBase {
  public JspActionImpl() {
    super(BaseJspElementType.JSP_ACTION);
  }
}
