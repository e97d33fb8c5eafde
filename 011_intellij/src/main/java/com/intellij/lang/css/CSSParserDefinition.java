/*
 * Tells the platform how to lex and parse CSS files. It uses a CssLexer for tokens, a CssParser2
 * run over the builder for the tree, fixed token sets for whitespace, comments and strings, and
 * CssFileImpl for the file root.
 */
package com.intellij.lang.css;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssFileImpl;
import com.intellij.psi.css.impl.parsing.CssLexer;
import com.intellij.psi.css.impl.parsing.CssParser2;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/** Lexer, parser and file of CSS; the nodes make their own PSI (CssTreeElementFactory). */
public class CSSParserDefinition implements ParserDefinition {
  @Override
  public Lexer createLexer(Project project) {
    return new CssLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    // A fresh CssParser2 is built for each parse, wrapping the builder handed in, and it parses
    // from the given root element type.
    return (root, builder) -> new CssParser2(builder).parse(root);
  }

  @Override
  public IFileElementType getFileNodeType() {
    return CssElementTypes.CSS_FILE;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return CssElementTypes.WHITESPACES;
  }

  @Override
  public TokenSet getCommentTokens() {
    return CssElementTypes.COMMENTS;
  }

  @Override
  public TokenSet getStringLiteralElements() {
    return TokenSet.create(CssElementTypes.CSS_STRING_TOKEN);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    // Nodes that are themselves PSI elements are returned as they are; any other node yields null.
    return node instanceof PsiElement ? (PsiElement)node : null;
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new CssFileImpl(viewProvider);
  }
}
