package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.oracle.OracleParserDefinition;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;

import org.jetbrains.annotations.NotNull;

/**
 * Parser definition for SQL*Plus scripts: Oracle's, with the SQL*Plus lexer and parser; a '-' that ends a line
 * continues a command on the next one and counts as white space.
 */
public class OrapParserDefinition extends OracleParserDefinition {
  public static final SqlTokenType DASH_WHITE_SPACE = new SqlTokenType("DASH_WHITE_SPACE");
  private static final TokenSet WHITE_SPACES = TokenSet.create(SqlTokens.SQL_WHITE_SPACE, DASH_WHITE_SPACE);

  @Override
  @NotNull
  public Lexer createLexer(Project project) {
    return new OrapLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new OrapParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return OrapDialect.SQL_PLUS_SQL_FILE;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return WHITE_SPACES;
  }
}
