/*
 * Hooks the query language into the platform's parsing. Each request builds a new lexer or parser;
 * files get the JPQL file node type and QlFile as their PSI. String tokens are QL_STRING, and no
 * token counts as a comment.
 */
package com.intellij.jpa.ql;

import com.intellij.jpa.ql.parser.QlGeneratedParser;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Parser definition of JPQL files: the query-language lexer and the generated parser.
 */
public class QlParserDefinition implements ParserDefinition {
  public Lexer createLexer(Project project) {
    return new QlLexer();
  }

  public PsiParser createParser(Project project) {
    return new QlGeneratedParser();
  }

  public IFileElementType getFileNodeType() {
    // The root type belongs to the base JPQL language, which QlParserUtil maps to dialect 0 in its
    // dialect checks.
    return JpqlLanguage.JPQL.getFileElementType();
  }

  public TokenSet getStringLiteralElements() {
    return TokenSet.create(QlTypes.QL_STRING);
  }

  public TokenSet getCommentTokens() {
    return TokenSet.EMPTY;
  }

  public com.intellij.psi.PsiFile createFile(com.intellij.psi.FileViewProvider viewProvider) {
    return new QlFile(viewProvider);
  }
}
