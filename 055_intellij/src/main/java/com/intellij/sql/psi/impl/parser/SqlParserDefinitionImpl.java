/*
 * Answers the platform's parser-definition queries that every SQL dialect shares from fixed token
 * sets, so whitespace, comment and string tokens are treated alike across dialects, and wraps each
 * file's view provider in a new SqlFileImpl. Dialect subclasses still owe the lexer, the parser
 * and the building of PSI from a stub.
 */
package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.ParserDefinition;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlFileImpl;

/**
 * What every SQL dialect's parser definition shares: its whitespace, comments and string literals, and the file PSI.
 */
public abstract class SqlParserDefinitionImpl implements ParserDefinition {
  /**
   * Built once and shared by every instance, because the sets never change.
   */
  private static final TokenSet WHITE_SPACES = TokenSet.create(SqlTokens.SQL_WHITE_SPACE);
  private static final TokenSet STRING_LITERALS = TokenSet.create(SqlTokens.SQL_STRING_TOKEN);

  @Override
  public TokenSet getWhitespaceTokens() {
    return WHITE_SPACES;
  }

  @Override
  public TokenSet getCommentTokens() {
    // The comment set comes from SqlTokens, unlike the two sets built here.
    return SqlTokens.COMMENT_TOKENS;
  }

  @Override
  public TokenSet getStringLiteralElements() {
    return STRING_LITERALS;
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new SqlFileImpl(viewProvider);
  }

  /** The element of a stub. */
  public abstract <T extends PsiElement> T createElement(StubElement<T> stub);
}
