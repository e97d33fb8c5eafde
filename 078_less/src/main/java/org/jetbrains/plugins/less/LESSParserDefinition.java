package org.jetbrains.plugins.less;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.plugins.less.lexer.LESSLexer;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;
import org.jetbrains.plugins.less.parser.LESSParser;
import org.jetbrains.plugins.less.psi.LESSFile;

/** Lexer, parser and file of LESS; CSS nodes make their own PSI, LESS nodes get theirs here. */
public class LESSParserDefinition implements ParserDefinition {
  @Override
  public Lexer createLexer(Project project) {
    return new LESSLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return (root, builder) -> new LESSParser(builder).parse(root);
  }

  @Override
  public IFileElementType getFileNodeType() {
    return LESSElementTypes.LESS_FILE;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return CssElementTypes.WHITESPACES;
  }

  @Override
  public TokenSet getCommentTokens() {
    return TokenSet.create(CssElementTypes.CSS_COMMENT, LESSTokenTypes.COMMENT);
  }

  @Override
  public TokenSet getStringLiteralElements() {
    return TokenSet.create(CssElementTypes.CSS_STRING_TOKEN);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    if (node instanceof PsiElement) return (PsiElement)node;
    return new ASTWrapperPsiElement(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new LESSFile(viewProvider);
  }
}
