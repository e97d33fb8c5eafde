/*
 * A JSP comment token that asks the JSP integration service for the references inside its text. It
 * prints as JspComment in PSI dumps.
 */
package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.lang.jsp.JspWithOtherWorldIntegrationService;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.xml.XmlTokenImpl;
import com.intellij.psi.jsp.JspTokenType;

/**
 * A JSP comment "<%-- … --%>".
 */
public class JspCommentImpl extends XmlTokenImpl implements PsiComment {
  public JspCommentImpl(CharSequence text) {
    super(JspTokenType.JSP_COMMENT, text);
  }

  @Override
  public PsiReference[] getReferences() {
    // Delegates to the shared service instance, since the comment token creates no references
    // itself.
    return JspWithOtherWorldIntegrationService.getInstance().getReferencesFromJspComment(this);
  }

  @Override
  public String toString() {
    return "JspComment";
  }
}
