/*
 * Splits the text of one SQL string literal into plain-text runs and escape tokens, and optionally
 * into separate opening and closing quote tokens. start scans the range once: it decides whether
 * backslash escapes apply and finds the first single quote. Backslash escapes apply if the dialect
 * always uses them, or if the dialect supports escape string literals and the text begins with e
 * or E. locateToken then classifies the token at myStart from those two facts, and advance simply
 * continues from the previous token's end. getState always returns 0.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.Dbms;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.StringEscapesTokenTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlStringTokenLexer extends LexerBase {
  private final Dbms myDbms;
  private final boolean myTokenizeQuotes;

  private boolean myWithSlashEscapes;
  protected CharSequence myBuffer;
  protected int myStart;
  protected int myEnd;
  protected int myBufferStart;
  protected int myBufferEnd;
  protected IElementType myTokenType;

  /**
   * Offset of the first single quote, or -1 when there is none; quotes at or before it count as
   * the opening quote, later ones as escapes or the close.
   */
  private int myFirstQuoteOffset;

  public SqlStringTokenLexer(Dbms dbms) {
    this(dbms, false);
  }

  public SqlStringTokenLexer(Dbms dbms, boolean tokenizeQuotes) {
    myDbms = dbms;
    myTokenizeQuotes = tokenizeQuotes;
  }

  @Override
  public int getState() {
    return 0;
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
    locateToken();
  }

  @Override
  public @NotNull CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myBufferEnd;
  }

  @Override
  public @Nullable IElementType getTokenType() {
    return myTokenType;
  }

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = startOffset;
    myStart = startOffset;
    myBufferStart = startOffset;
    myBufferEnd = endOffset;

    myWithSlashEscapes = DbSqlUtilCore.stringsAreEscapedWithSlash(myDbms)
                         || DbSqlUtilCore.supportsEscapeStringLiterals(myDbms) &&
                            startOffset < endOffset && (buffer.charAt(myBufferStart) == 'e' || buffer.charAt(myBufferStart) == 'E');
    myFirstQuoteOffset = StringUtil.indexOf(buffer, '\'', myBufferStart, myBufferEnd);

    locateToken();
  }

  private void locateToken() {
    if (myStart >= myBufferEnd) {
      myTokenType = null;
      return;
    }
    if (myTokenizeQuotes) {
      // Everything up to and including the first quote becomes one left-quote token, so for E'ab'
      // over 0..5 this token is 0..2, prefix included.
      if (myStart <= myFirstQuoteOffset) {
        myEnd = myFirstQuoteOffset + 1; // standalone quote
        myTokenType = SqlTokens.SQL_CUSTOM_LQUOTE;
        return;
      }
      // The final character of the range is emitted as the right-quote token.
      if (myStart == myBufferEnd - 1) {
        myEnd = myBufferEnd; // standalone quote
        myTokenType = SqlTokens.SQL_CUSTOM_RQUOTE;
        return;
      }
    }

    final char curChar = myBuffer.charAt(myStart);
    // invalid escape
    if (myStart + 1 >= myBufferEnd - 1 && curChar == '\\' && myWithSlashEscapes) {
      myEnd++;
      myTokenType = StringEscapesTokenTypes.INVALID_CHARACTER_ESCAPE_TOKEN;
    }
    // valid escape
    else if ((curChar == '\\' && myWithSlashEscapes) ||
             curChar == '\'' && myStart > myFirstQuoteOffset && myStart < myBufferEnd - 1) {
      if (curChar == '\'' && curChar == myBuffer.charAt(myStart + 1)) {
        myEnd += 2; // single-quote
      }
      else {
        myEnd += 2;
      }
      myTokenType = StringEscapesTokenTypes.VALID_STRING_ESCAPE_TOKEN;
    }
    // regular string
    else {
      myTokenType = SqlTokens.SQL_STRING_TOKEN;
      while (true) {
        // Incrementing first keeps the character at myStart in the run, so an opening quote
        // reached here does not end the token at once.
        ++myEnd;
        if (myEnd >= myBufferEnd) {
          break;
        }
        char c = myBuffer.charAt(myEnd);
        if (c == '\'') {
          // Without quote tokenizing, a quote that is the last character stays in the run, so 'ab'
          // over 0..4 comes out as one string token.
          if (myEnd != myBufferEnd - 1 || myTokenizeQuotes){
            break;
          }
        }
        if (c == '\\' && myWithSlashEscapes) {
          break;
        }
      }
    }
  }
}
