// Stand-in for the host's XML parser definition: the HTML stand-in's lexer and parser in their XML form (XML tags, no void elements), XML files.
package com.intellij.lang.xml;

import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lang.html.HTMLParser;
import com.intellij.lexer.HtmlLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.xml.XmlFileImpl;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTokenType;

import java.util.Set;

public class XMLParserDefinition implements ParserDefinition {
  @Override
  public Lexer createLexer(Project project) {
    // The host's XML definition lexes and parses with its own XML lexer and XML parser, not with
    // HTML ones as this stub does.
    return new HtmlLexer(true);
  }

  @Override
  public PsiParser createParser(Project project) {
    return new HTMLParser(XmlElementType.XML_DOCUMENT, XmlElementType.XML_TAG, Set.of());
  }

  @Override
  public IFileElementType getFileNodeType() {
    return XmlElementType.XML_FILE;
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
    return new XmlFileImpl(viewProvider);
  }
}
