// Stand-in for the host's plain text parser definition: the whole text is one PLAIN_TEXT leaf of a PsiPlainTextFileImpl.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiPlainTextFileImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * The lexer gives the whole range as one PLAIN_TEXT token, and none for an empty range, and the
 * parser wraps every token in the file node. The host's definition throws from createParser
 * instead.
 */
public class PlainTextParserDefinition implements ParserDefinition {
  public static final IFileElementType PLAIN_FILE_ELEMENT_TYPE = new IFileElementType("PLAIN_TEXT_FILE", PlainTextLanguage.INSTANCE);
  public static final IElementType PLAIN_TEXT = new IElementType("PLAIN_TEXT", PlainTextLanguage.INSTANCE);

  @Override
  public Lexer createLexer(Project project) {
    return new LexerBase() {
      private CharSequence myBuffer;
      private int myStart;
      private int myEnd;

      @Override
      public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        myBuffer = buffer;
        myStart = startOffset;
        myEnd = endOffset;
      }

      @Override
      public int getState() {
        return 0;
      }

      @Override
      public IElementType getTokenType() {
        return myStart < myEnd ? PLAIN_TEXT : null;
      }

      @Override
      public int getTokenStart() {
        return myStart;
      }

      @Override
      public int getTokenEnd() {
        return myEnd;
      }

      @Override
      public void advance() {
        myStart = myEnd;
      }

      @Override
      public CharSequence getBufferSequence() {
        return myBuffer;
      }

      @Override
      public int getBufferEnd() {
        return myEnd;
      }
    };
  }

  @Override
  public PsiParser createParser(Project project) {
    return (root, builder) -> {
      PsiBuilder.Marker file = builder.mark();
      while (!builder.eof()) builder.advanceLexer();
      file.done(root);
      return builder.getTreeBuilt();
    };
  }

  @Override
  public IFileElementType getFileNodeType() {
    return PLAIN_FILE_ELEMENT_TYPE;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return TokenSet.EMPTY;
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new PsiPlainTextFileImpl(viewProvider);
  }
}
