package com.intellij.lang.jspx;

import com.intellij.lang.jsp.JspWithOtherWorldIntegrationService;
import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.lang.xml.XMLParserDefinition;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;

/**
 * The parts of JSP parsing that JSPX and JSP share: XML white space and comments, the page file made by the Java side.
 * A JSPX page is XML: it is lexed and parsed as XML.
 */
public class JSPXParserDefinition extends XMLParserDefinition {
  public static final IFileElementType JSPX_FILE = new IFileElementType("JSPX_FILE", JSPXLanguage.INSTANCE);

  @Override
  public IFileElementType getFileNodeType() {
    return JSPX_FILE;
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return JspWithOtherWorldIntegrationService.getInstance().createJspFile((JspxFileViewProvider)viewProvider);
  }
}
