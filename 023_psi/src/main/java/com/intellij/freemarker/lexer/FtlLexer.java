/*
 * Tokenizes a FreeMarker template with a mode: TEXT outside tags, TAG or INTERPOLATION inside
 * them, and string reading whenever a quote is open. advance records the state at the token's
 * start and then dispatches on mode and quote to the text, string or expression scanner. The tag
 * style is chosen once per start call from the whole buffer, and at() lets the scanners spell
 * patterns with '<' and '>' that stand for that style's brackets. Everything needed to resume in
 * the middle of the buffer (mode, open quote, whether the last token ended a value, bracket depth)
 * is packed into the int that getState returns and start unpacks.
 */
package com.intellij.freemarker.lexer;

import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlLanguage;
import com.intellij.lang.Language;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.testFramework.LightVirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Splits a template into template text, comments, tags and interpolations; inside tags and
 * interpolations into expression tokens. Tags are written in angle or square brackets, whichever
 * the template's first tag uses.
 */
public class FtlLexer extends LexerBase implements FtlElementTypes {
  /** How a template writes its tags. */
  public enum DirectiveStyle {
    ANGLE_BRACKETS('<', '>', FtlLanguage.INSTANCE),
    SQUARE_BRACKETS('[', ']', FtlLanguage.SQUARE_BRACKETS);

    private final char myOpen;
    private final char myClose;
    private final Language myLanguage;

    DirectiveStyle(char open, char close, Language language) {
      myOpen = open;
      myClose = close;
      myLanguage = language;
    }

    public Language getLanguage() {
      return myLanguage;
    }
  }

  /**
   * Tokens after which a value has ended; a '.' after one of them is member access, not a special
   * variable, and whether the last token is one of them is the only part of myLastToken that
   * survives a restart.
   */
  private static final TokenSet VALUE_ENDS = TokenSet.create(IDENTIFIER, NUMBER, QUOTE, RPAR, RBRACK, RBRACE);
  /**
   * Mode values, which must fit the two low bits of the state.
   */
  private static final int TEXT = 0;
  private static final int TAG = 1;
  /**
   * This int hides the inherited INTERPOLATION node type inside the lexer, so every use of
   * INTERPOLATION here means the mode.
   */
  private static final int INTERPOLATION = 2;

  private CharSequence myBuffer;
  private int myBufferEnd;
  private int myStart;
  private int myEnd;
  private IElementType myType;
  private DirectiveStyle myStyle;
  private int myMode;
  /** Open brackets and parentheses in the current tag or interpolation. */
  private int myDepth;
  /** The quote of the string being read, 0 outside strings. */
  private char myQuote;
  /** The last token other than white space. */
  private IElementType myLastToken;
  /** The state at the start of the current token. */
  private int myState;

  /** The style of the text's first tag; angle brackets when it has none. */
  public static DirectiveStyle guessDirectiveStyle(CharSequence text) {
    // The loop needs a following character, so a bracket in the last position is never taken as a
    // tag; the whole text is scanned because a template may begin with plain text.
    for (int i = 0; i + 1 < text.length(); i++) {
      char c = text.charAt(i);
      if (c != '<' && c != '[') continue;
      // Skips the '/' of an end tag, so "[/#if]" decides square brackets just as "[#if]" does;
      // "<a>[#x]" also gives square brackets, since "<a" is followed by neither '#' nor '@'.
      int j = text.charAt(i + 1) == '/' ? i + 2 : i + 1;
      if (j < text.length() && (text.charAt(j) == '#' || text.charAt(j) == '@')) {
        return c == '[' ? DirectiveStyle.SQUARE_BRACKETS : DirectiveStyle.ANGLE_BRACKETS;
      }
    }
    return DirectiveStyle.ANGLE_BRACKETS;
  }

  public static DirectiveStyle guessDirectiveStyle(VirtualFile file) {
    // An in-memory file's text is used as is; any other file's bytes are read and decoded as
    // UTF-8.
    if (file instanceof LightVirtualFile) return guessDirectiveStyle(((LightVirtualFile) file).getContent());
    try {
      return guessDirectiveStyle(new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      // An unreadable file falls back to the same default as a file with no tags.
      return DirectiveStyle.ANGLE_BRACKETS;
    }
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myEnd = startOffset;
    // The style is guessed from the whole buffer, not from startOffset, so restarting in the
    // middle of a buffer picks the same brackets as lexing from its start.
    myStyle = guessDirectiveStyle(buffer);
    // Unpacks encodeState's layout: bits 0 and 1 are the mode, bits 2 and 3 the quote (1 for '"',
    // 2 for '\''), bit 4 whether a value just ended, and the bits from 5 up the depth.
    myMode = initialState & 3;
    myDepth = initialState >> 5;
    myQuote = (initialState & 12) == 4 ? '"' : (initialState & 12) == 8 ? '\'' : 0;
    myType = null;
    // Only the fact that a value ended is kept, so any token from VALUE_ENDS will do here;
    // IDENTIFIER is used.
    myLastToken = (initialState & 16) != 0 ? IDENTIFIER : null;
    // myType was cleared just before, so advance does not copy a stale token from an earlier run
    // over the restored myLastToken.
    advance();
  }

  private int encodeState() {
    int quote = myQuote == '"' ? 1 : myQuote == '\'' ? 2 : 0;
    int value = VALUE_ENDS.contains(myLastToken) ? 1 : 0;
    // Worked example: in a tag, inside a '"' string, after an identifier, at depth 2, the state is
    // 1 | 1<<2 | 1<<4 | 2<<5 = 85, and start decodes 85 back to mode 1, quote '"', last token
    // IDENTIFIER and depth 2. A negative depth also round-trips, since its shifted value has zero
    // low bits and >> keeps the sign.
    return myMode | quote << 2 | value << 4 | myDepth << 5;
  }

  @Override
  public void advance() {
    myStart = myEnd;
    // White space never becomes the last token, so "a .b" still reads the '.' as following a
    // value.
    if (myType != null && myType != TokenType.WHITE_SPACE) myLastToken = myType;
    // Encoded before the scanners change mode, quote or depth, so getState reports the state in
    // which this token begins.
    myState = encodeState();
    if (myStart >= myBufferEnd) {
      myType = null;
    } else if (myMode == TEXT) {
      advanceInText();
    } else if (myQuote != 0) {
      advanceInString();
    } else {
      advanceInExpression();
    }
  }

  /**
   * Fails rather than reading past the buffer end when the pattern would overrun it.
   */
  private boolean at(int offset, String s) {
    if (offset + s.length() > myBufferEnd) return false;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Worked example: with square brackets at(x, "<#--") matches "[#--" and "-->" matches "--]";
      // characters other than '<' and '>', such as '{', are compared unchanged.
      char expected = c == '<' ? myStyle.myOpen : c == '>' ? myStyle.myClose : c;
      if (myBuffer.charAt(offset + i) != expected) return false;
    }
    return true;
  }

  /** The length of the tag or interpolation opening at the offset, 0 if none. */
  private int tagStart(int offset) {
    // The two-character openers are tried first; "</#" cannot match "<#" because its second
    // character is '/'.
    if (at(offset, "<#") || at(offset, "<@") || at(offset, "${") || at(offset, "#{")) return 2;
    if (at(offset, "</#") || at(offset, "</@")) return 3;
    return 0;
  }

  private void advanceInText() {
    // A comment is one token up to and including its closing "-->"; an unclosed comment runs to
    // the buffer end, and the min keeps the end inside the buffer.
    if (at(myStart, "<#--")) {
      myEnd = myStart + 4;
      while (myEnd < myBufferEnd && !at(myEnd, "-->")) myEnd++;
      myEnd = Math.min(myEnd + 3, myBufferEnd);
      myType = COMMENT;
      return;
    }
    int length = tagStart(myStart);
    if (length == 0) {
      myEnd = myStart + 1;
      while (myEnd < myBufferEnd && tagStart(myEnd) == 0) myEnd++;
      myType = TEMPLATE_TEXT;
      return;
    }
    myEnd = myStart + length;
    // The last character of the opener decides the token: '{' for "${" and "#{", otherwise '#' or
    // '@'; for example "</@" has length 3 and gives END_DIRECTIVE_START, "<@" gives MACRO_START.
    char kind = myBuffer.charAt(myEnd - 1);
    boolean end = length == 3;
    myType = kind == '{' ? INTERPOLATION_START : end ? END_DIRECTIVE_START : kind == '#' ? DIRECTIVE_START : MACRO_START;
    myMode = kind == '{' ? INTERPOLATION : TAG;
    // Depth counts brackets from the tag's opener, so a stray closer left over in an earlier tag
    // does not carry over.
    myDepth = 0;
  }

  private void advanceInString() {
    myEnd = myStart;
    // At the closing quote the string ends with a QUOTE token and expression lexing resumes.
    if (myBuffer.charAt(myStart) == myQuote) {
      myEnd++;
      myQuote = 0;
      myType = QUOTE;
      return;
    }
    while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) != myQuote) {
      // A backslash takes the next character with it, so an escaped quote does not end the string;
      // an unclosed string runs to the buffer end.
      myEnd += myBuffer.charAt(myEnd) == '\\' && myEnd + 1 < myBufferEnd ? 2 : 1;
    }
    myType = STRING_TEXT;
  }

  private void advanceInExpression() {
    char c = myBuffer.charAt(myStart);
    myEnd = myStart + 1;
    if (Character.isWhitespace(c)) {
      while (myEnd < myBufferEnd && Character.isWhitespace(myBuffer.charAt(myEnd))) myEnd++;
      myType = TokenType.WHITE_SPACE;
    } else if (myMode == TAG && myDepth <= 0 && c == myStyle.myClose) {
      myType = DIRECTIVE_END;
      myMode = TEXT;
    } else if (myMode == TAG && myDepth <= 0 && c == '/' && at(myEnd, ">")) {
      myEnd++;
      myType = EMPTY_DIRECTIVE_END;
      myMode = TEXT;
    } else if (myMode == INTERPOLATION && myDepth <= 0 && c == '}') {
      myType = RBRACE;
      myMode = TEXT;
    } else if (c == '"' || c == '\'') {
      myQuote = c;
      myType = QUOTE;
    } else if (Character.isJavaIdentifierStart(c)) {
      while (myEnd < myBufferEnd && Character.isJavaIdentifierPart(myBuffer.charAt(myEnd))) myEnd++;
      myType = IDENTIFIER;
    } else if (Character.isDigit(c)) {
      // A dot is taken only when a digit follows, so "1.5" is one NUMBER while "1..3" gives
      // NUMBER, the ".." operator and NUMBER.
      while (myEnd < myBufferEnd && (Character.isDigit(myBuffer.charAt(myEnd))
                                     || myBuffer.charAt(myEnd) == '.' && myEnd + 1 < myBufferEnd && Character.isDigit(myBuffer.charAt(myEnd + 1)))) {
        myEnd++;
      }
      myType = NUMBER;
    } else {
      advanceOperator(c);
    }
  }

  private void advanceOperator(char c) {
    char next = myEnd < myBufferEnd ? myBuffer.charAt(myEnd) : 0;
    switch (c) {
      case '.':
        // After a value "user.name" gives DOT; otherwise ".now" becomes one IDENTIFIER token.
        if (Character.isJavaIdentifierStart(next) && !VALUE_ENDS.contains(myLastToken)) {
          // A special variable: .now, .vars ...
          while (myEnd < myBufferEnd && Character.isJavaIdentifierPart(myBuffer.charAt(myEnd))) myEnd++;
          myType = IDENTIFIER;
        } else if (next == '.') {
          // myEnd points at the second dot, so a third dot makes "..." and otherwise ".." is
          // emitted.
          myEnd += at(myEnd + 1, ".") ? 2 : 1;
          myType = OPERATOR;
        } else {
          myType = DOT;
        }
        return;
      // Only these characters raise the depth, which decides whether a '>' or '}' ends the tag or
      // the interpolation.
      case '(': case '[': case '{':
        myDepth++;
        myType = c == '(' ? LPAR : c == '[' ? LBRACK : LBRACE;
        return;
      case ')': case ']': case '}':
        // Depth may go below zero after an unmatched closer; the closer tests above use <= 0 for
        // this reason.
        myDepth--;
        myType = c == ')' ? RPAR : c == ']' ? RBRACK : RBRACE;
        return;
      case ',': myType = COMMA; return;
      case ';': myType = SEMICOLON; return;
      case ':': myType = COLON; return;
      case '?':
        // "??" becomes a single OPERATOR token; a lone '?' introduces a built-in name.
        if (next == '?') myEnd++;
        myType = next == '?' ? OPERATOR : QUESTION;
        return;
      case '!': case '=':
        if (next == '=') myEnd++;
        myType = next == '=' ? OPERATOR : c == '!' ? EXCL : EQ;
        return;
      // Reached for '>' only inside brackets or an interpolation, since a bare '>' at depth 0 in a
      // tag already ended the tag.
      case '<': case '>':
        if (next == '=') myEnd++;
        myType = OPERATOR;
        return;
      // Doubled "&&" and "||" are single tokens; a lone '&' or '|' is an operator too.
      case '&': case '|':
        if (next == c) myEnd++;
        myType = OPERATOR;
        return;
      case '+': case '-': case '*': case '/': case '%':
        myType = OPERATOR;
        return;
      default:
        // Any other character becomes a one-character error token, so lexing always makes
        // progress.
        myType = TokenType.BAD_CHARACTER;
    }
  }

  @Override
  public int getState() {
    // Holds the value encoded in advance before the current token was scanned.
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    return myType;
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
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myBufferEnd;
  }
}
