/*
 * A JSP declaration block "<%! … %>" as a JSP tag element of the declaration type, printing as
 * JspDeclaration.
 */
package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.jsp.BaseJspElementType;

public class JspDeclarationImpl extends JspXmlTagBase {
  public JspDeclarationImpl() {
    super(BaseJspElementType.JSP_DECLARATION);
  }

  @Override
  public String toString() {
    return "JspDeclaration";
  }
}
