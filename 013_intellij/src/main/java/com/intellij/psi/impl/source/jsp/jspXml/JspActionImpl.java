package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;

/**
 * A tag of a JSP page, a standard action or a tag library's tag: JSP PSI, with its attributes and body.
 */
public class JspActionImpl extends JspXmlTagBase {
  public JspActionImpl() {
    super(BaseJspElementType.JSP_ACTION);
  }

  /** The tag around this one; the template text it stands in is no tag. */
  @Override
  public XmlTag getParentTag() {
    return PsiTreeUtil.getParentOfType(this, XmlTag.class);
  }
}
