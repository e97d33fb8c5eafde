package com.intellij.sql.dialects.mysql;

import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._MysqlLexer;
import com.intellij.util.containers.ImmutableUserMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MysqlLexer extends SqlLexer {
  private boolean myStatementStart;
  private String myDelimiter;
  private boolean myInSpecialComment;

  static {
    initTokensAndFunctions(MysqlTokens.class, MysqlReservedKeywords.class, MysqlOptionalKeywords.class, MysqlDialect.INSTANCE);
  }

  public MysqlLexer() {
    super(MysqlTokens.class, new _MysqlLexer());
  }

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myStatementStart = true;
    myInSpecialComment = false;
    myDelimiter = null;
    super.start(buffer, startOffset, endOffset, initialState);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    IElementType type = baseLexer.getTokenType();

    // DELIMITER is matched by text, ignoring case, and only at statement start; anywhere else the
    // word goes through the general branch. If no whitespace follows, the next token becomes
    // BAD_CHARACTER and the lexer stays at statement start.
    if (myStatementStart && MysqlOptionalKeywords.MYSQL_DELIMITER.toString().equalsIgnoreCase(baseLexer.getTokenText())) {
      advanceAs(baseLexer, MysqlOptionalKeywords.MYSQL_DELIMITER);
      if (baseLexer.getTokenType() != SqlTokens.SQL_WHITE_SPACE) {
        advanceAs(baseLexer, SqlTokens.BAD_CHARACTER);
        myStatementStart = true;
      }
      else {
        advanceAs(baseLexer, SqlTokens.SQL_WHITE_SPACE);
        myStatementStart = lookAheadForDelimiter(baseLexer, null);
      }
    }
    else {
      // position of a custom delimiter within the current token, if any
      final int idx = myDelimiter == null ? -1 : baseLexer.getBufferSequence()
        .subSequence(baseLexer.getTokenStart(), Math.min(baseLexer.getBufferEnd(), baseLexer.getTokenEnd() + myDelimiter.length() - 1))
        .toString().indexOf(myDelimiter);
      if (idx > -1) {
        int start = baseLexer.getTokenStart();
        int end = baseLexer.getBufferEnd();
        // Text before the delimiter (for example "END" in "END$$", giving idx 3) is re-lexed by
        // restarting the base lexer on just that range and emitting each of its tokens.
        if (idx > 0) {
          baseLexer.start(baseLexer.getBufferSequence(), start, start + idx, baseLexer.getState());
          while (baseLexer.getTokenType() != null) {
            advanceAs(baseLexer, getSqlTokenType(baseLexer));
          }
        }
        final int last = start + idx + myDelimiter.length();
        addToken(last, MysqlTokens.MYSQL_DELIMITER_TOKEN);
        // The base lexer resumes after the delimiter in state 0.
        baseLexer.start(baseLexer.getBufferSequence(), last, end, 0);
        myStatementStart = true;
      }
      else if (type == SqlTokens.SQL_SEMICOLON) {
        myStatementStart = true;
        advanceAs(baseLexer, SqlTokens.SQL_SEMICOLON);
      }
      else if (type == SqlTokens.SQL_BLOCK_COMMENT) {
        final CharSequence charSequence = baseLexer.getBufferSequence().subSequence(baseLexer.getTokenStart(),
                                                                                    Math.min(baseLexer.getBufferEnd(),
                                                                                             baseLexer.getTokenEnd()));
        if (StringUtil.startsWith(charSequence, "/*!")) {
          int start = 3;
          myInSpecialComment = true;
          int len = charSequence.length();
          for (; start < len; start++) {
            final char c = charSequence.charAt(start);
            if ('0' > c || c > '9') break;
          }
          // /*! 00000 */
          start += baseLexer.getTokenStart();
          addToken(start, SqlTokens.SQL_BLOCK_COMMENT);
          baseLexer.start(baseLexer.getBufferSequence(), start, baseLexer.getBufferEnd(), baseLexer.getState());
        }
        else {
          myInSpecialComment = false;
          super.lookAhead(baseLexer);
        }
      }
      else if (myInSpecialComment && type == SqlTokens.SQL_ASTERISK &&
               baseLexer.getTokenEnd() < baseLexer.getBufferEnd() &&
               baseLexer.getBufferSequence().charAt(baseLexer.getTokenEnd()) == '/') {
        myInSpecialComment = false;
        addToken(baseLexer.getTokenEnd() + 1, SqlTokens.MYSQL_SPECIAL_CLOSING_COMMENT);
        baseLexer.start(baseLexer.getBufferSequence(), baseLexer.getTokenEnd() + 1, baseLexer.getBufferEnd(), baseLexer.getState());
      }
      else {
        // Only whitespace and comments keep the statement-start flag set, so a DELIMITER word
        // later in a statement is not treated as the command.
        if (myStatementStart && type != SqlTokens.WHITE_SPACE && !SqlTokens.COMMENT_TOKENS.contains(type)) {
          myStatementStart = false;
        }
        super.lookAhead(baseLexer);
      }
    }
  }

  /**
   * Reads one run of tokens up to whitespace or buffer end and returns true if it emitted a token
   * for it. With a null delimiter, ";" restores the default delimiter and any other non-empty word
   * becomes the new custom delimiter. With a non-null delimiter, a token is emitted only when the
   * word matches it. An empty word returns false.
   */
  private boolean lookAheadForDelimiter(Lexer baseLexer, @Nullable final String delimiter) {
    int start = baseLexer.getTokenStart();
    int end = 0;
    for (IElementType type = baseLexer.getTokenType(); type != SqlTokens.WHITE_SPACE && type != null; type = baseLexer.getTokenType()) {
      end = baseLexer.getTokenEnd();
      baseLexer.advance();
    }
    final String word = end > start ? baseLexer.getBufferSequence().subSequence(start, end).toString() : "";
    if (delimiter == null) {
      if (word.equals(";")) {
        addToken(end, SqlTokens.SQL_SEMICOLON);
        myDelimiter = null;
        return true;
      }
      else if (word.length() > 0) {
        myDelimiter = word;
        addToken(end, MysqlTokens.MYSQL_DELIMITER_TOKEN);
        return true;
      }
    }
    else if (delimiter.equals(word)) {
      addToken(end, MysqlTokens.MYSQL_DELIMITER_TOKEN);
      return true;
    }
    return false;
  }

  @NotNull
  @Override
  public LookAheadLexer.LookAheadLexerPosition getCurrentPosition() {
    // The snapshot stores the delimiter and statement-start flag along with the base position.
    return new MyPosition(this, ImmutableUserMap.EMPTY);
  }

  @Override
  protected void restore(LookAheadLexer.LookAheadLexerPosition position) {
    super.restore(position);
    if (position instanceof MyPosition) {
      myDelimiter = ((MyPosition)position).myDelimiter;
      myStatementStart = ((MyPosition)position).myStatementStart;
    }
  }

  private static class MyPosition extends LookAheadLexer.LookAheadLexerPosition {
    final String myDelimiter;
    final boolean myStatementStart;

    public MyPosition(MysqlLexer lookAheadLexer, ImmutableUserMap state) {
      super(lookAheadLexer, state);
      myDelimiter = lookAheadLexer.myDelimiter;
      myStatementStart = lookAheadLexer.myStatementStart;
    }
  }
}
