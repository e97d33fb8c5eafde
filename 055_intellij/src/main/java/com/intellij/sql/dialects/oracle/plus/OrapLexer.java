/*
 * Splits an Oracle SQL*Plus script into tokens by running the Oracle base lexer and re-labelling
 * or merging its tokens according to a small state machine. For each token, lookAhead first
 * updates the state and a line-start flag. The state is one of: between statements, inside a plain
 * Oracle statement, inside a SQL*Plus command line, or inside a block opened by BEGIN, DECLARE or
 * CREATE. It then tries each remap in a fixed order; the first that emits tokens ends the call,
 * and if none does, the base class handles the token. SQL*Plus mode lasts until a newline, which
 * is emitted as a delimiter token that the dialect counts as a statement end.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerPosition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.OraTypes;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.dialects.oracle.OracleLexer;
import com.intellij.sql.dialects.oracle.OracleOptionalKeywords;
import com.intellij.sql.dialects.oracle.OracleReservedKeywords;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer._OracleLexer;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

public class OrapLexer extends OracleLexer {
  static {
    initTokensAndFunctions(OrapTokens.class, OracleReservedKeywords.class, OracleOptionalKeywords.class, OrapDialect.INSTANCE);
  }
  /**
   * Tokens that switch to SQL*Plus mode when they are the first token of a line outside any
   * statement: command words and their short forms, plus five symbol tokens such as the at sign,
   * slash and dollar. They are also kept from starting a plain Oracle statement.
   */
  public static final Set<IElementType> ORAP_START_TOKENS = ContainerUtil.set(
    OrapTypes.ORAP_A, OrapTypes.ORAP_ACC, OrapTypes.ORAP_ACCEPT, OrapTypes.ORAP_APPEND, OrapTypes.ORAP_ARCHIVE, OrapTypes.ORAP_ATTR,
    OrapTypes.ORAP_ATTRIBUTE, OrapTypes.ORAP_BRE, OrapTypes.ORAP_BREAK, OrapTypes.ORAP_BTI, OrapTypes.ORAP_BTITLE, OrapTypes.ORAP_C,
    OrapTypes.ORAP_CHANGE, OrapTypes.ORAP_CL, OrapTypes.ORAP_CLEAR, OrapTypes.ORAP_COL, OrapTypes.ORAP_COLUMN, OrapTypes.ORAP_COMP,
    OrapTypes.ORAP_COMPUTE, OrapTypes.ORAP_CONN, OrapTypes.ORAP_CONNECT, OrapTypes.ORAP_COPY, OrapTypes.ORAP_DEF, OrapTypes.ORAP_DEFINE,
    OrapTypes.ORAP_DEL, OrapTypes.ORAP_DESC, OrapTypes.ORAP_DESCRIBE, OrapTypes.ORAP_DISC, OrapTypes.ORAP_DISCONNECT, OrapTypes.ORAP_ED,
    OrapTypes.ORAP_EDIT, OrapTypes.ORAP_EXEC, OrapTypes.ORAP_EXECUTE, OrapTypes.ORAP_EXIT, OrapTypes.ORAP_GET, OrapTypes.ORAP_HELP,
    OrapTypes.ORAP_HO, OrapTypes.ORAP_HOST, OrapTypes.ORAP_I, OrapTypes.ORAP_INPUT, OrapTypes.ORAP_L, OrapTypes.ORAP_LIST,
    OrapTypes.ORAP_PASSW, OrapTypes.ORAP_PASSWORD, OrapTypes.ORAP_PAU, OrapTypes.ORAP_PAUSE, OrapTypes.ORAP_PRI, OrapTypes.ORAP_PRINT,
    OrapTypes.ORAP_PRO, OrapTypes.ORAP_PROMPT, OrapTypes.ORAP_QUIT, OrapTypes.ORAP_R, OrapTypes.ORAP_RECOVER, OrapTypes.ORAP_REM,
    OrapTypes.ORAP_REMARK, OrapTypes.ORAP_REPF, OrapTypes.ORAP_REPFOOTER, OrapTypes.ORAP_REPH, OrapTypes.ORAP_REPHEADER,
    OrapTypes.ORAP_RUN, OrapTypes.ORAP_SAV, OrapTypes.ORAP_SAVE, OrapTypes.ORAP_SET, OrapTypes.ORAP_SHO, OrapTypes.ORAP_SHOW,
    OrapTypes.ORAP_SHUTDOWN, OrapTypes.ORAP_SPO, OrapTypes.ORAP_SPOOL, OrapTypes.ORAP_STA, OrapTypes.ORAP_START, OrapTypes.ORAP_STARTUP,
    OrapTypes.ORAP_STORE, OrapTypes.ORAP_TIMI, OrapTypes.ORAP_TIMING, OrapTypes.ORAP_TTI, OrapTypes.ORAP_TTITLE, OrapTypes.ORAP_UNDEF,
    OrapTypes.ORAP_UNDEFINE, OrapTypes.ORAP_VAR, OrapTypes.ORAP_VARIABLE, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_XQUERY,
    SqlTokens.SQL_AT_SIGN, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_QUESTION_MARK, SqlTokens.SQL_OP_NOT2, SqlTokens.SQL_DOLLAR);

  /**
   * Starts true so the very first token of the input counts as being at line start.
   */
  private boolean myNewLine = true;

  private enum State {ORACLE, SQL_PLUS, PL}

  /**
   * null means between statements; a new ORACLE or SQL_PLUS state can begin only from null.
   */
  private State myState = null;

  public OrapLexer() {
    super(OrapTokens.class, new _OracleLexer());
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    String tokenText = baseLexer.getTokenText();
    IElementType type = getSqlTokenType(baseLexer);
    // These state checks read myNewLine before it is updated below, so it tells whether the
    // previous token was whitespace holding a newline; for a newline followed by spaces and then
    // SET, that whitespace token makes SET a line start.
    if (myState == null && OracleDialect.INSTANCE.isReservedKeyword(type) && !ORAP_START_TOKENS.contains(type)) {
      myState = State.ORACLE;
    }

    // A plain Oracle statement ends at one of the base Oracle dialect's closing tokens, returning
    // to the between-statements state.
    if (myState == State.ORACLE && ArrayUtil.contains(type, OracleDialect.INSTANCE.getStatementClosingTokens())) {
      myState = null;
    }

    if (myNewLine && myState == null && ORAP_START_TOKENS.contains(type)) {
      myState = State.SQL_PLUS;
    }

    if (type == SqlTokens.SQL_WHITE_SPACE && tokenText.contains("\n")) {
      // "new line"
      myNewLine = true;
    }
    else {
      myNewLine = false;
    }

    // Order matters: each remap returns true once it has emitted tokens, and later ones never see
    // that token; for example, in SQL*Plus mode a newline becomes the delimiter before lookDash or
    // the base lexer can treat it as plain whitespace.
    if (remapEndOfLine(baseLexer)) return;
    if (plDetection(baseLexer)) return;
    if (lookDash(baseLexer)) return;
    if (remapParams(baseLexer)) return;
    if (remapDollar(baseLexer)) return;
    if (remapIdentifier(baseLexer)) return;
    if (remapBackslash(baseLexer)) return;
    if (remapDotSymbol(baseLexer)) return;
    if (remapBadCharacterToInteger(baseLexer)) return;

    super.lookAhead(baseLexer);
  }

  /**
   * In SQL*Plus mode a lone backslash, which the base lexer rejects as a bad character, is passed
   * on as an identifier.
   */
  private boolean remapBackslash(Lexer lexer) {
    if (myState == State.SQL_PLUS && lexer.getTokenType() == SqlTokens.BAD_CHARACTER && StringUtil.equals(lexer.getTokenText(), "\\")) {
      advanceAs(lexer, SqlTokens.SQL_IDENT);
      return true;
    }
    return false;
  }

  /**
   * Likewise, in SQL*Plus mode a rejected '.' becomes an integer token.
   */
  private boolean remapDotSymbol(Lexer lexer) {
    if (myState == State.SQL_PLUS && lexer.getTokenType() == SqlTokens.BAD_CHARACTER && lexer.getTokenText().equals(".")) {
      advanceAs(lexer, SqlTokens.SQL_INTEGER_TOKEN);
      return true;
    }
    return false;
  }

  /**
   * A rejected token made of three digit groups, such as '10.2.0', becomes one integer token.
   */
  private boolean remapBadCharacterToInteger(Lexer lexer) {
    if (myState == State.SQL_PLUS && lexer.getTokenType() == SqlTokens.BAD_CHARACTER && lexer.getTokenText().matches("\\d+\\.\\d+.\\d+")) {
      advanceAs(lexer, SqlTokens.SQL_INTEGER_TOKEN);
      return true;
    }
    return false;
  }

  /**
   * Enters block mode on BEGIN or DECLARE, or on CREATE outside SQL*Plus mode. It leaves only on
   * END immediately followed by a semicolon: 'END;' resets the state, while 'END IF;' or 'END ;'
   * keep it, because the token right after END is whitespace.
   */
  private boolean plDetection(Lexer baseLexer) {
    IElementType type = getSqlTokenType(baseLexer);
    if (((type == OraTypes.ORA_BEGIN || type == OraTypes.ORA_DECLARE) || (type == OraTypes.ORA_CREATE && myState != State.SQL_PLUS)) && myState != State.PL) {
      myState = State.PL;
      advanceAs(baseLexer, type);
      return true;
    }
    else if (type == OraTypes.ORA_END && myState == State.PL) {
      advanceAs(baseLexer, type);
      // END is emitted either way; when no semicolon follows, false is returned and the remaining
      // remaps go on with the token after END.
      if (baseLexer.getTokenType() == SqlTokens.SQL_SEMICOLON) {
        advanceLexer(baseLexer);
        myState = null;
        return true;
      }
    }

    return false;
  }

  /**
   * In any state, '&' directly followed by an integer is merged into one identifier, e.g. '&1',
   * which the parser and the dialect then recognise by the pattern &\d+. Otherwise the position is
   * restored, so nothing is consumed.
   */
  private boolean remapParams(Lexer lexer) {
    final LexerPosition position = lexer.getCurrentPosition();
    IElementType type = lexer.getTokenType();

    if (type == SqlTokens.SQL_OP_BITWISE_AND) {
      lexer.advance();
      if (lexer.getTokenType() == SqlTokens.SQL_INTEGER_TOKEN) {
        advanceAs(lexer, SqlTokens.SQL_IDENT);
        return true;
      }
    }

    lexer.restore(position);
    return false;
  }

  /**
   * In SQL*Plus mode, '$' followed by adjacent integer, float, comma or period tokens becomes one
   * number token. It is an integer if only integers follow, e.g. '$100', and a float once a float,
   * comma or period appears, e.g. '$1,000'. A '$' with none of these after it is restored and left
   * to later steps.
   */
  private boolean remapDollar(Lexer lexer) {
    if (myState == State.SQL_PLUS) {
      final IElementType type = lexer.getTokenType();
      final LexerPosition position = lexer.getCurrentPosition();
      IElementType newType = null;
      int newTokenEnd = 0;

      if (type == SqlTokens.SQL_DOLLAR) {
        for (IElementType c; ; ) {
          lexer.advance();
          if ((c = lexer.getTokenType()) == SqlTokens.SQL_INTEGER_TOKEN) {
            newType = newType == null ? SqlTokens.SQL_INTEGER_TOKEN : newType;
          }
          else if (c == SqlTokens.SQL_FLOAT_TOKEN) {
            newType = SqlTokens.SQL_FLOAT_TOKEN;
          }
          else if (c == SqlTokens.SQL_COMMA) {
            newType = SqlTokens.SQL_FLOAT_TOKEN;
          }
          else if (c == SqlTokens.SQL_PERIOD) {
            newType = SqlTokens.SQL_FLOAT_TOKEN;
          }
          else {
            break;
          }
          // The merged token ends after the last accepted piece; the loop stops at the first token
          // of any other kind.
          newTokenEnd = lexer.getTokenEnd();
        }
      }

      if (newType != null) {
        addToken(newTokenEnd, newType);
        return true;
      }
      lexer.restore(position);
    }

    return false;
  }

  /**
   * In SQL*Plus mode an identifier or underscore followed by adjacent identifiers, '+', '-' or
   * underscores is merged into one identifier, e.g. 'a-b_c'. A lone identifier finds no match and
   * is restored for later steps.
   */
  private boolean remapIdentifier(Lexer lexer) {
    if (myState == State.SQL_PLUS) {

      final LexerPosition position = lexer.getCurrentPosition();
      IElementType newType = null;
      int newTokenEnd = 0;

      IElementType startType = lexer.getTokenType();
      if (startType == SqlTokens.SQL_IDENT || startType == SqlTokens.SQL_UNDERSCORE) {
        for (IElementType c; ; ) {
          lexer.advance();
          if ((c = lexer.getTokenType()) == SqlTokens.SQL_IDENT || c == SqlTokens.SQL_OP_PLUS || c == SqlTokens.SQL_OP_MINUS || c == SqlTokens.SQL_UNDERSCORE) {
            newType = SqlTokens.SQL_IDENT;
          }
          else {
            break;
          }
          newTokenEnd = lexer.getTokenEnd();
        }
      }

      if (newType != null) {
        addToken(newTokenEnd, newType);
        return true;
      }
      lexer.restore(position);
    }

    return false;
  }

  /**
   * A whitespace token holding a newline ends the SQL*Plus command: it is emitted as the delimiter
   * token and the state returns to between statements.
   */
  private boolean remapEndOfLine(Lexer lexer) {
    if (myState == State.SQL_PLUS) {
      IElementType type = lexer.getTokenType();

      if (type == SqlTokens.SQL_WHITE_SPACE) {
        final String text = lexer.getTokenText();
        if (text.contains(END_OF_LINE)) {
          advanceAs(lexer, OrapTokens.ORAP_DELIMITER_TOKEN);
          myState = null;
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Classifies '-' as DASH_WHITE_SPACE when whitespace with a newline follows it, otherwise as a
   * minus. Whitespace right after it is emitted too; any other following token is lexed on the next call.
   */
  private boolean lookDash(Lexer lexer) {
    IElementType type = lexer.getTokenType();
    // Captured before advancing, so the emitted dash token ends at the '-' even though the lexer
    // has moved on.
    int tokenEnd = lexer.getTokenEnd();
    if (type == SqlTokens.SQL_OP_MINUS) {
      lexer.advance();
      if (lexer.getTokenType() == SqlTokens.SQL_WHITE_SPACE) {
        if (lexer.getTokenText().contains(END_OF_LINE)) {
          addToken(tokenEnd, OrapParserDefinition.DASH_WHITE_SPACE);
        }
        else {
          addToken(tokenEnd, SqlTokens.SQL_OP_MINUS);
        }
        advanceLexer(lexer);
      }
      else {
        addToken(tokenEnd, SqlTokens.SQL_OP_MINUS);
      }
      return true;
    }
    return false;
  }

  /**
   * Only '\n' is tested, so '\r\n' line endings are found but a bare '\r' is not.
   */
  private static final String END_OF_LINE = "\n";
}
