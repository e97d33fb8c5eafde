package com.intellij.psi.jsp;

import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

/**
 * A JSP or JSPX page: its directives, the page settings they make, and its place among the views of the file.
 */
public interface BaseJspFile extends XmlFile {
  XmlTag[] getDirectiveTags(JspDirectiveKind directiveKind, boolean searchInIncludes);

  XmlTag createDirective(XmlTag context, JspDirectiveKind directiveKind);

  XmlTag createDirective(JspDirectiveKind directiveKind);

  boolean isErrorPage();

  PsiFile getErrorPage();

  boolean isSessionPage();

  boolean isTagPage();

  PsiElement[] getContentsElements();

  PsiFile getBaseLanguageRoot();

  @Override
  XmlTag getRootTag();

  @Override
  JspxFileViewProvider getViewProvider();
}
