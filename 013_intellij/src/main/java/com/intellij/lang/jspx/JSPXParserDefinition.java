package com.intellij.lang.jspx;

import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lang.jsp.JspWithOtherWorldIntegrationService;
import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.xml.XmlTokenType;

/**
 * The parts of JSP parsing that JSPX and JSP share: XML white space and comments, the page file made by the Java side.
 * A JSPX page is XML; the host parses XML, so this definition has no lexer or parser of its own.
 */
public class JSPXParserDefinition implements ParserDefinition {
  public static final IFileElementType JSPX_FILE = new IFileElementType("JSPX_FILE", JSPXLanguage.INSTANCE);

  @Override
  public Lexer createLexer(Project project) {
    return null;
  }

  @Override
  public PsiParser createParser(Project project) {
    return null;
  }

  @Override
  public IFileElementType getFileNodeType() {
    return JSPX_FILE;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return XmlTokenType.WHITESPACES;
  }

  @Override
  public TokenSet getCommentTokens() {
    return XmlTokenType.COMMENTS;
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return JspWithOtherWorldIntegrationService.getInstance().createJspFile((JspxFileViewProvider)viewProvider);
  }
}
