/*
 * A JSP scriptlet "<% … %>" as a JSP tag element of the scriptlet type, printing as JspScriptlet.
 */
package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.jsp.BaseJspElementType;

public class JspScriptletImpl extends JspXmlTagBase {
  public JspScriptletImpl() {
    super(BaseJspElementType.JSP_SCRIPTLET);
  }

  @Override
  public String toString() {
    return "JspScriptlet";
  }
}
