// Stand-in for the host's parser definition contract: lexer, parser and root type; the rest answer plainly unless overridden.
package com.intellij.lang;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

public interface ParserDefinition {
  Lexer createLexer(Project project);

  PsiParser createParser(Project project);

  IFileElementType getFileNodeType();

  default TokenSet getWhitespaceTokens() {
    return TokenSet.WHITE_SPACE;
  }

  default TokenSet getCommentTokens() {
    return TokenSet.EMPTY;
  }

  default TokenSet getStringLiteralElements() {
    return TokenSet.EMPTY;
  }

  default PsiElement createElement(ASTNode node) {
    return null;
  }

  default PsiFile createFile(FileViewProvider viewProvider) {
    return null;
  }
}
