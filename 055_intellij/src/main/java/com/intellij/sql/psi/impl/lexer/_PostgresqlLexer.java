package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The PostgreSQL scanner, written by hand in the shape of a JFlex-made lexer: names, quoted names, numbers, strings
 * (also E'..', B'..', X'..', N'..' forms), comments (block comments nest), punctuation and operators. An operator is
 * the longest run of operator characters, as PostgreSQL reads it; one it does not know is PG_OP_CUSTOM. A '$' that
 * may open a dollar-quoted string is a token of its own (PostgresqlLexer reads the quoted text); "$1" is a name. After
 * a '.', the scanner is in state 4 for one token, so that a keyword there is read as a name.
 */
public class _PostgresqlLexer implements FlexLexer {
  public static final int YYINITIAL = 0;
  /** Right after a '.': a word is a name. */
  public static final int QUALIFIED = 4;

  private static final String OPERATOR_CHARS = "+-*/<>=~!@#%^&|`?";
  /** The operators PostgreSQL's grammar has tokens of; others are custom. */
  private static final TokenSet KNOWN_OPERATORS = TokenSet.create(
    SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_LE,
    SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV,
    SqlTokens.SQL_OP_MODULO, SqlTokens.PG_OP_EXP, SqlTokens.SQL_OP_CONCAT, SqlTokens.PG_OP_SQRT, SqlTokens.PG_OP_CBRT,
    SqlTokens.PG_OP_FACTORIAL, SqlTokens.PG_OP_FACTORIAL2, SqlTokens.PG_OP_ABS, SqlTokens.SQL_OP_BITWISE_AND,
    SqlTokens.SQL_OP_BITWISE_OR, SqlTokens.PG_OP_BITWISE_XOR, SqlTokens.PG_OP_BITWISE_NOT, SqlTokens.PG_OP_REGEXP_ILIKE,
    SqlTokens.SQL_OP_LEFT_SHIFT, SqlTokens.SQL_OP_RIGHT_SHIFT, SqlTokens.PG_OP_OVERLAP, SqlTokens.PG_OP_CONTAINS,
    SqlTokens.PG_OP_CONTAINED, SqlTokens.SQL_QUESTION_MARK);

  private CharSequence myBuffer;
  private int myEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private int myState;

  @Override
  public void yybegin(int state) {
    myState = state;
  }

  @Override
  public int yystate() {
    return myState;
  }

  @Override
  public int getTokenStart() {
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    return myTokenEnd;
  }

  @Override
  public void reset(CharSequence buf, int start, int end, int initialState) {
    myBuffer = buf;
    myTokenStart = myTokenEnd = start;
    myEnd = end;
    myState = initialState;
  }

  @Override
  public IElementType advance() {
    myTokenStart = myTokenEnd;
    if (myTokenStart >= myEnd) return null;
    IElementType type = scan(myTokenStart);
    if (type != SqlTokens.SQL_WHITE_SPACE && !SqlTokens.COMMENT_TOKENS.contains(type)) {
      myState = type == SqlTokens.SQL_PERIOD ? QUALIFIED : YYINITIAL;
    }
    return type;
  }

  private char at(int i) {
    return i < myEnd ? myBuffer.charAt(i) : 0;
  }

  /** Reads the token at the position, setting its end. */
  private IElementType scan(int i) {
    char c = at(i);
    if (Character.isWhitespace(c)) {
      while (Character.isWhitespace(at(i))) i++;
      return token(i, SqlTokens.SQL_WHITE_SPACE);
    }
    if (c == '-' && at(i + 1) == '-') {
      while (i < myEnd && at(i) != '\n') i++;
      return token(i, SqlTokens.SQL_LINE_COMMENT);
    }
    if (c == '/' && at(i + 1) == '*') return token(blockCommentEnd(i), SqlTokens.SQL_BLOCK_COMMENT);
    if (c == '\'') return quoted(i, '\'', false, SqlTokens.SQL_STRING_TOKEN);
    if (c == '"') return quoted(i, '"', false, SqlTokens.SQL_IDENT_DELIMITED);
    if ((c == 'E' || c == 'e') && at(i + 1) == '\'') return quoted(i + 1, '\'', true, SqlTokens.SQL_STRING_TOKEN);
    if ("BbXxNn".indexOf(c) >= 0 && at(i + 1) == '\'') return quoted(i + 1, '\'', false, SqlTokens.SQL_STRING_TOKEN);
    if (Character.isLetter(c) || c == '_') {
      while (Character.isLetterOrDigit(at(i)) || at(i) == '_' || at(i) == '$') i++;
      return token(i, SqlTokens.SQL_IDENT);
    }
    if (Character.isDigit(c) || c == '.' && Character.isDigit(at(i + 1))) return number(i);
    if (c == '$') {
      if (!Character.isDigit(at(i + 1))) return token(i + 1, SqlTokens.SQL_DOLLAR);
      i++;
      while (Character.isDigit(at(i))) i++;
      return token(i, SqlTokens.SQL_IDENT);
    }
    if (c == ':') {
      if (at(i + 1) == ':') return token(i + 2, SqlTokens.SQL_DOUBLE_COLON);
      if (at(i + 1) == '=') return token(i + 2, SqlTokens.SQL_OP_ASSIGN);
      return token(i + 1, SqlTokens.SQL_COLON);
    }
    if (c == '.') return at(i + 1) == '.' ? token(i + 2, SqlTokens.SQL_OP_RANGE) : token(i + 1, SqlTokens.SQL_PERIOD);
    int single = "(),;[]{}".indexOf(c);
    if (single >= 0) {
      IElementType[] types = {SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlTokens.SQL_COMMA, SqlTokens.SQL_SEMICOLON,
        SqlTokens.SQL_LEFT_BRACKET, SqlTokens.SQL_RIGHT_BRACKET, SqlTokens.SQL_LEFT_BRACE, SqlTokens.SQL_RIGHT_BRACE};
      return token(i + 1, types[single]);
    }
    if (OPERATOR_CHARS.indexOf(c) >= 0) return operator(i);
    return token(i + 1, SqlTokens.BAD_CHARACTER);
  }

  private IElementType token(int end, IElementType type) {
    myTokenEnd = end;
    return type;
  }

  /** The end of the block comment at the position; block comments nest. An unclosed one runs to the end. */
  private int blockCommentEnd(int i) {
    int depth = 0;
    while (i < myEnd) {
      if (at(i) == '/' && at(i + 1) == '*') {
        depth++;
        i += 2;
      }
      else if (at(i) == '*' && at(i + 1) == '/') {
        i += 2;
        if (--depth == 0) return i;
      }
      else {
        i++;
      }
    }
    return myEnd;
  }

  /** Text in quotes from the quote at the position; a doubled quote (or with escapes a backslash) stands for itself. */
  private IElementType quoted(int i, char quote, boolean escapes, IElementType type) {
    i++;
    while (i < myEnd) {
      char c = at(i);
      if (escapes && c == '\\') {
        i += 2;
      }
      else if (c == quote) {
        if (at(i + 1) != quote) return token(i + 1, type);
        i += 2;
      }
      else {
        i++;
      }
    }
    return token(myEnd, SqlTokens.SQL_UNCLOSED_TOKEN);
  }

  /** Digits with, maybe, a fraction and an exponent; ".." after digits is no fraction (1..10). */
  private IElementType number(int i) {
    boolean real = false;
    while (Character.isDigit(at(i))) i++;
    if (at(i) == '.' && at(i + 1) != '.') {
      real = true;
      i++;
      while (Character.isDigit(at(i))) i++;
    }
    if ((at(i) == 'e' || at(i) == 'E') && (Character.isDigit(at(i + 1)) || "+-".indexOf(at(i + 1)) >= 0 && Character.isDigit(at(i + 2)))) {
      real = true;
      i += 2;
      while (Character.isDigit(at(i))) i++;
    }
    return token(i, real ? SqlTokens.SQL_FLOAT_TOKEN : SqlTokens.SQL_INTEGER_TOKEN);
  }

  /**
   * The longest run of operator characters that starts no comment. A run of several that ends in '+' or '-' loses
   * them unless it holds one of ~ ! @ # % ^ & | ` ?, so that "a*-1" is '*' and '-'.
   */
  private IElementType operator(int start) {
    int i = start;
    while (OPERATOR_CHARS.indexOf(at(i)) >= 0 && !(at(i) == '-' && at(i + 1) == '-') && !(at(i) == '/' && at(i + 1) == '*')) i++;
    if (i == start) i++;
    String text = myBuffer.subSequence(start, i).toString();
    if (text.length() > 1 && (text.endsWith("+") || text.endsWith("-")) && !text.matches(".*[~!@#%^&|`?].*")) {
      while (text.length() > 1 && (text.endsWith("+") || text.endsWith("-"))) text = text.substring(0, text.length() - 1);
    }
    IElementType type = SqlTokenRegistry.findType(text);
    return token(start + text.length(), KNOWN_OPERATORS.contains(type) ? type : SqlTokens.PG_OP_CUSTOM);
  }
}
