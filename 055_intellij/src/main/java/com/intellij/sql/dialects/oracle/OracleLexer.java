package com.intellij.sql.dialects.oracle;

import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._OracleLexer;

/**
 * The Oracle lexer: the SQL lexer over Oracle's scanner, with Oracle's keywords, and the tokens only Oracle has joined
 * from the scanner's: "=>" (named argument), "**" (power), "(+)" (outer join), names with '$' and '#' (V$SESSION),
 * q'[...]' strings and ".." ranges.
 */
public class OracleLexer extends SqlLexer {
  static {
    initTokensAndFunctions(OracleTokens.class, OracleReservedKeywords.class, OracleOptionalKeywords.class, OracleDialect.INSTANCE);
  }

  public OracleLexer() {
    this(OracleTokens.class, new _OracleLexer());
  }

  protected OracleLexer(Class tokenClass, FlexLexer flexLexer) {
    super(tokenClass, flexLexer);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    IElementType type = baseLexer.getTokenType();
    CharSequence text = baseLexer.getBufferSequence();
    int end = baseLexer.getTokenEnd();
    if (type == SqlTokens.SQL_OP_EQ && charAt(baseLexer, end) == '>') {
      join(baseLexer, end + 1, SqlTokens.ORA_OP_NAMED_PARAM_BINDING);
    }
    else if (type == SqlTokens.SQL_ASTERISK && charAt(baseLexer, end) == '*') {
      join(baseLexer, end + 1, SqlTokens.ORA_POWER);
    }
    else if (type == SqlTokens.SQL_LEFT_PAREN && outerJoinEnd(baseLexer) > 0) {
      join(baseLexer, outerJoinEnd(baseLexer), SqlTokens.ORA_OP_JOIN);
    }
    else if (type == SqlTokens.SQL_IDENT && isQuoteStart(baseLexer)) {
      join(baseLexer, quotedStringEnd(baseLexer, text.charAt(end + 1)), SqlTokens.SQL_STRING_TOKEN);
    }
    else if (type == SqlTokens.SQL_IDENT && isNameChar(charAt(baseLexer, end), true)) {
      int i = end;
      while (isNameChar(charAt(baseLexer, i), false)) i++;
      join(baseLexer, i, SqlTokens.SQL_IDENT);
    }
    else if (!lookAheadRangeOperator(baseLexer)) {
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

  /** '$' or '#' continue a name; after one of them, letters, digits and '_' do too. */
  private static boolean isNameChar(char c, boolean first) {
    return c == '$' || c == '#' || !first && (Character.isLetterOrDigit(c) || c == '_');
  }

  /** The end of "(+)", blanks allowed inside; 0 where none follows. */
  private static int outerJoinEnd(Lexer lexer) {
    int i = lexer.getTokenEnd();
    while (Character.isWhitespace(charAt(lexer, i))) i++;
    if (charAt(lexer, i++) != '+') return 0;
    while (Character.isWhitespace(charAt(lexer, i))) i++;
    return charAt(lexer, i) == ')' ? i + 1 : 0;
  }

  /** Q or NQ right before a quote and the quote's delimiter. */
  private static boolean isQuoteStart(Lexer lexer) {
    String name = lexer.getTokenText().toUpperCase();
    int end = lexer.getTokenEnd();
    return (name.equals("Q") || name.equals("NQ")) && charAt(lexer, end) == '\'' && end + 1 < lexer.getBufferEnd();
  }

  /** The end of q'<d>...<d'>' whose delimiter is the given one ('[' closes with ']' and so on); the text's end if it stays open. */
  private static int quotedStringEnd(Lexer lexer, char open) {
    char close = open == '[' ? ']' : open == '{' ? '}' : open == '(' ? ')' : open == '<' ? '>' : open;
    CharSequence text = lexer.getBufferSequence();
    for (int i = lexer.getTokenEnd() + 2; i + 1 < lexer.getBufferEnd(); i++) {
      if (text.charAt(i) == close && text.charAt(i + 1) == '\'') return i + 2;
    }
    return lexer.getBufferEnd();
  }
}
