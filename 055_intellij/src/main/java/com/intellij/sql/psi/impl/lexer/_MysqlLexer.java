package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;

/**
 * The MySQL scanner, written by hand in the shape of a JFlex-made lexer: the SQL tokens with MySQL's forms of them.
 * Strings are quoted with ' or " and may hold backslash escapes; names are quoted with backquotes; '#' and "-- " start
 * line comments; "@name" and "@@name" are one identifier; x'..', b'..' and n'..' are strings; 0x.. and 0b.. numbers.
 * A name right after '.' is read in state QUALIFICATION, so SqlLexer never turns it into a keyword (t.key).
 */
public class _MysqlLexer implements FlexLexer {
  public static final int YYINITIAL = 0;
  public static final int QUALIFICATION = 4;

  private static final String[] OPERATORS = {
    "<=>", "<<", ">>", "<=", ">=", "<>", "!=", ":=", "&&", "||",
    "(", ")", "[", "]", "{", "}", ",", ";", ".", ":", "?", "*", "/", "%", "+", "-", "<", ">", "=", "!", "~", "^", "&", "|",
  };
  private static final IElementType[] OPERATOR_TYPES = {
    SqlTokens.SQL_OP_NULLSAFE_EQ, SqlTokens.SQL_OP_LEFT_SHIFT, SqlTokens.SQL_OP_RIGHT_SHIFT, SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_GE,
    SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_ASSIGN, SqlTokens.SQL_OP_LOGICAL_AND, SqlTokens.SQL_OP_LOGICAL_OR,
    SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlTokens.SQL_LEFT_BRACKET, SqlTokens.SQL_RIGHT_BRACKET, SqlTokens.SQL_LEFT_BRACE,
    SqlTokens.SQL_RIGHT_BRACE, SqlTokens.SQL_COMMA, SqlTokens.SQL_SEMICOLON, SqlTokens.SQL_PERIOD, SqlTokens.SQL_COLON,
    SqlTokens.SQL_QUESTION_MARK, SqlTokens.SQL_ASTERISK, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_MODULO, SqlTokens.SQL_OP_PLUS,
    SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_NOT2, SqlTokens.SQL_OP_INVERT,
    SqlTokens.SQL_OP_BITWISE_XOR, SqlTokens.SQL_OP_BITWISE_AND, SqlTokens.SQL_OP_BITWISE_OR,
  };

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
    int state = myState;
    myState = YYINITIAL;
    IElementType type = scan(myTokenStart, state);
    if (type == SqlTokens.SQL_PERIOD) myState = QUALIFICATION;
    return type;
  }

  protected char at(int i) {
    return i < myEnd ? myBuffer.charAt(i) : 0;
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$';
  }

  protected IElementType scan(int i, int state) {
    char c = at(i);
    if (Character.isWhitespace(c)) {
      while (Character.isWhitespace(at(i))) i++;
      return token(i, SqlTokens.SQL_WHITE_SPACE);
    }
    if (c == '#' || c == '-' && at(i + 1) == '-' && (i + 2 >= myEnd || Character.isWhitespace(at(i + 2)))) {
      while (i < myEnd && at(i) != '\n' && at(i) != '\r') i++;
      return token(i, c == '#' ? SqlTokens.MYSQL_LINE_COMMENT : SqlTokens.SQL_LINE_COMMENT);
    }
    if (c == '/' && at(i + 1) == '*') {
      int close = indexOf("*/", i + 2);
      return token(close < 0 ? myEnd : close + 2, SqlTokens.SQL_BLOCK_COMMENT);
    }
    if (c == '\'' || c == '"') return quoted(i, c, SqlTokens.SQL_STRING_TOKEN);
    if (c == '`') return quoted(i, c, SqlTokens.SQL_IDENT_DELIMITED);
    if ((c == 'x' || c == 'X' || c == 'b' || c == 'B' || c == 'n' || c == 'N') && at(i + 1) == '\'') {
      return quoted(i + 1, '\'', SqlTokens.SQL_STRING_TOKEN);
    }
    if (c == '@') {
      // a user variable's name may hold dots; a system variable's dot is the scope's ("@@global.x")
      boolean system = at(i + 1) == '@';
      int j = system ? i + 2 : i + 1;
      while (isNameChar(at(j)) || !system && at(j) == '.') j++;
      return token(j, SqlTokens.SQL_IDENT);
    }
    if (Character.isDigit(c) || c == '.' && Character.isDigit(at(i + 1)) && state != QUALIFICATION) return number(i);
    if (isNameChar(c)) {
      while (isNameChar(at(i))) i++;
      return token(i, SqlTokens.SQL_IDENT);
    }
    for (int k = 0; k < OPERATORS.length; k++) {
      if (startsWith(OPERATORS[k], i)) return token(i + OPERATORS[k].length(), OPERATOR_TYPES[k]);
    }
    return token(i + 1, SqlTokens.BAD_CHARACTER);
  }

  /** A quoted text from the quote at i: a doubled quote or a backslash escape stays inside; unclosed, it runs to the end. */
  protected IElementType quoted(int i, char quote, IElementType type) {
    int j = i + 1;
    while (j < myEnd) {
      char c = at(j);
      if (c == '\\' && backslashEscapes(quote)) {
        j += 2;
      }
      else if (c == quote) {
        if (at(j + 1) != quote) return token(j + 1, type);
        j += 2;
      }
      else {
        j++;
      }
    }
    return token(myEnd, SqlTokens.SQL_UNCLOSED_TOKEN);
  }

  /** Whether a backslash escapes the next character inside the quotes: in strings, not in names. */
  protected boolean backslashEscapes(char quote) {
    return quote != '`';
  }

  /** 0x1F, 0b01, 12, 1.5, .5, 1e-3; digits that run on into letters are a name (1st_table). */
  private IElementType number(int i) {
    int start = i;
    if (at(i) == '0' && (at(i + 1) == 'x' || at(i + 1) == 'b') && Character.isLetterOrDigit(at(i + 2))) {
      i += 2;
      while (Character.isLetterOrDigit(at(i))) i++;
      return token(i, SqlTokens.SQL_INTEGER_TOKEN);
    }
    while (Character.isDigit(at(i))) i++;
    boolean real = false;
    if (at(i) == '.' && (i == start || Character.isDigit(at(i + 1)) || !isNameChar(at(i + 1)) && at(i + 1) != '.')) {
      real = true;
      i++;
      while (Character.isDigit(at(i))) i++;
    }
    if ((at(i) == 'e' || at(i) == 'E') && (Character.isDigit(at(i + 1)) || (at(i + 1) == '+' || at(i + 1) == '-') && Character.isDigit(at(i + 2)))) {
      real = true;
      i += 2;
      while (Character.isDigit(at(i))) i++;
    }
    if (!real && isNameChar(at(i))) {
      while (isNameChar(at(i))) i++;
      return token(i, SqlTokens.SQL_IDENT);
    }
    return token(i, real ? SqlTokens.SQL_FLOAT_TOKEN : SqlTokens.SQL_INTEGER_TOKEN);
  }

  private boolean startsWith(String text, int i) {
    if (i + text.length() > myEnd) return false;
    for (int k = 0; k < text.length(); k++) {
      if (myBuffer.charAt(i + k) != text.charAt(k)) return false;
    }
    return true;
  }

  private int indexOf(String text, int from) {
    for (int i = from; i + text.length() <= myEnd; i++) {
      if (startsWith(text, i)) return i;
    }
    return -1;
  }

  protected IElementType token(int end, IElementType type) {
    myTokenEnd = end;
    return type;
  }
}
