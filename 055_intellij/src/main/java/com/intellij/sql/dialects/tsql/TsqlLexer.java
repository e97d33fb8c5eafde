package com.intellij.sql.dialects.tsql;

import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The T-SQL lexer: the SQL lexer over the generic scanner, with T-SQL's keywords and those the base parser's expressions
 * read (CAST), and the tokens T-SQL has joined from
 * the scanner's: variables "@name" and "@@name" as one name, names quoted in brackets ("[my col]", "]]" inside),
 * "!&lt;" and "!&gt;", "::" and nested block comments.
 */
public class TsqlLexer extends SqlLexer {
  static {
    initTokensAndFunctions(TsqlTokens.class, TsqlReservedKeywords.class, TsqlOptionalKeywords.class, TsqlDialect.INSTANCE);
    SqlTokenRegistry.addTypeMap(TsqlTokens.class, SqlTokenRegistry.getTokens(SqlTokens.class));
  }

  public TsqlLexer() {
    this(TsqlTokens.class, new _SqlLexer());
  }

  protected TsqlLexer(Class tokenClass, FlexLexer flexLexer) {
    super(tokenClass, flexLexer);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    IElementType type = baseLexer.getTokenType();
    int start = baseLexer.getTokenStart();
    int end = baseLexer.getTokenEnd();
    if (type == SqlTokens.SQL_AT_SIGN && isNameChar(charAt(baseLexer, charAt(baseLexer, end) == '@' ? end + 1 : end))) {
      int i = end + 1;
      while (isNameChar(charAt(baseLexer, i))) i++;
      join(baseLexer, i, SqlTokens.SQL_IDENT);
    }
    else if (type == SqlTokens.SQL_LEFT_BRACKET) {
      join(baseLexer, bracketedEnd(baseLexer), SqlTokens.SQL_IDENT_DELIMITED);
    }
    else if (type == SqlTokens.SQL_OP_NOT2 && (charAt(baseLexer, end) == '<' || charAt(baseLexer, end) == '>')) {
      join(baseLexer, end + 1, charAt(baseLexer, end) == '<' ? SqlTokens.SQL_OP_NOT_LT : SqlTokens.SQL_OP_NOT_GT);
    }
    else if (type == SqlTokens.SQL_COLON && charAt(baseLexer, end) == ':') {
      join(baseLexer, end + 1, SqlTokens.SQL_DOUBLE_COLON);
    }
    else if (type == SqlTokens.SQL_BLOCK_COMMENT) {
      join(baseLexer, nestedCommentEnd(baseLexer, start), SqlTokens.SQL_BLOCK_COMMENT);
    }
    else {
      super.lookAhead(baseLexer);
    }
  }

  /** Queues one token of the type up to the offset and starts the scanner again after it. */
  private void join(Lexer baseLexer, int end, IElementType type) {
    addToken(end, type);
    baseLexer.start(baseLexer.getBufferSequence(), end, baseLexer.getBufferEnd(), 0);
  }

  private static char charAt(Lexer lexer, int offset) {
    return offset < lexer.getBufferEnd() ? lexer.getBufferSequence().charAt(offset) : 0;
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '@';
  }

  /** The end of a name in brackets: after the ']' that is not doubled; the text's end if it stays open. */
  private static int bracketedEnd(Lexer lexer) {
    int i = lexer.getTokenEnd();
    while (i < lexer.getBufferEnd()) {
      if (charAt(lexer, i) == ']') {
        if (charAt(lexer, i + 1) != ']') return i + 1;
        i++;
      }
      i++;
    }
    return lexer.getBufferEnd();
  }

  /** The end of a block comment that may hold other block comments; the text's end if it stays open. */
  private static int nestedCommentEnd(Lexer lexer, int start) {
    int depth = 0;
    for (int i = start; i + 1 < lexer.getBufferEnd(); i++) {
      char c = charAt(lexer, i);
      if (c == '/' && charAt(lexer, i + 1) == '*') {
        depth++;
        i++;
      }
      else if (c == '*' && charAt(lexer, i + 1) == '/') {
        if (--depth == 0) return i + 2;
        i++;
      }
    }
    return lexer.getBufferEnd();
  }
}
