/*
 * The tag element for a "<%= … %>" expression, built with the JSP expression type and printing as
 * JspExpression.
 */
package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.jsp.BaseJspElementType;

public class JspExpressionImpl extends JspXmlTagBase implements JspExpression {
  public JspExpressionImpl() {
    super(BaseJspElementType.JSP_EXPRESSION);
  }

  @Override
  public String toString() {
    return "JspExpression";
  }
}
