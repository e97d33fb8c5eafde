// Stand-in for the host's HTML parser definition: the XML one with the plain HTML lexer and parser, HTML files.
package com.intellij.lang.html;

import com.intellij.lang.PsiParser;
import com.intellij.lang.xml.XMLParserDefinition;
import com.intellij.lexer.HtmlLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.html.HtmlFileImpl;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.xml.XmlElementType;

public class HTMLParserDefinition extends XMLParserDefinition {
  @Override
  public Lexer createLexer(Project project) {
    return new HtmlLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new HTMLParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return XmlElementType.HTML_FILE;
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new HtmlFileImpl(viewProvider);
  }
}
