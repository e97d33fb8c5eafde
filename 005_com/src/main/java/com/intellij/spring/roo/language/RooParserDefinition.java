/*
 * Defines the Roo language's node types and the parser that groups a Roo text into one command
 * node per line. RooLexer produces the tokens, and the parser walks them once. Each run of tokens
 * up to a NEW_LINE token becomes a COMMAND node, and every node sits under one file root.
 * createElement turns each composite node into a RooCommand, and createFile wraps the whole text
 * in a RooPsiFile. TokenType.WHITE_SPACE is the only whitespace type, and Roo has no comment or
 * string-literal tokens.
 */
package com.intellij.spring.roo.language;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Roo scripts: one command a line.
 */
public class RooParserDefinition implements ParserDefinition {
  public static final IFileElementType FILE = new IFileElementType("ROO_FILE", RooLanguage.INSTANCE);
  public static final IElementType WORD = new IElementType("ROO_WORD", RooLanguage.INSTANCE);
  public static final IElementType NEW_LINE = new IElementType("ROO_NEW_LINE", RooLanguage.INSTANCE);
  public static final IElementType COMMAND = new IElementType("ROO_COMMAND", RooLanguage.INSTANCE);

  @Override
  public Lexer createLexer(Project project) {
    return new RooLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new PsiParser() {
      @Override
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker file = builder.mark();
        while (!builder.eof()) {
          // A newline token is skipped outside any command, so a blank line adds no empty command:
          // "a\n\nb\n" gives two COMMAND nodes.
          if (builder.getTokenType() == NEW_LINE) {
            builder.advanceLexer();
            continue;
          }
          PsiBuilder.Marker command = builder.mark();
          while (!builder.eof() && builder.getTokenType() != NEW_LINE) builder.advanceLexer();
          // The command is closed before the newline token, so the line break stays outside the
          // command node.
          command.done(COMMAND);
        }
        // The file marker was opened first and is closed last, because markers must nest and the
        // root has to hold every command.
        file.done(root);
        return builder.getTreeBuilt();
      }
    };
  }

  @Override
  public IFileElementType getFileNodeType() {
    return FILE;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return TokenSet.create(TokenType.WHITE_SPACE);
  }

  @Override
  public TokenSet getCommentTokens() {
    return TokenSet.EMPTY;
  }

  @Override
  public TokenSet getStringLiteralElements() {
    return TokenSet.EMPTY;
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    // Below the file, the parser builds COMMAND as its only composite type, so each node that
    // reaches here is a command.
    return new RooCommand(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new RooPsiFile(viewProvider);
  }
}
