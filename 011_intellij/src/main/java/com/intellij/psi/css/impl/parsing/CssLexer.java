/*
 * Turns a character range into CSS tokens one at a time. start sets the range and state and lexes
 * the first token. Each advance begins where the last token ended, tries the character classes in
 * a fixed order, and records the type and end through token. myState carries the url( handling
 * across calls: 2 after the url name, 1 after its '(', and 0 otherwise, so a lexer started with a
 * saved state resumes inside url(. Past the range end the token type is null.
 */
package com.intellij.psi.css.impl.parsing;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Splits CSS text into the CssElementTypes tokens: identifiers (a name followed by '(' is a function token; url( and
 * expression( have their own), numbers (a unit after a number is an identifier of its own), #hash, strings, @keywords,
 * !important, comments, the operators and punctuation. Inside url( an unquoted address is one url token (state 1).
 */
public class CssLexer extends LexerBase {
  /**
   * Maps lower-cased at-rule names to their symbols; any other name becomes CSS_ATKEYWORD, except
   * vendor-prefixed keyframes. The two loops add the 16 page margin names, such as top-left-corner
   * and left-middle, all as CSS_PAGE_MARGIN_SYM.
   */
  private static final Map<String, IElementType> AT_KEYWORDS = new HashMap<>();

  static {
    AT_KEYWORDS.put("import", CssElementTypes.CSS_IMPORT_SYM);
    AT_KEYWORDS.put("media", CssElementTypes.CSS_MEDIA_SYM);
    AT_KEYWORDS.put("page", CssElementTypes.CSS_PAGE_SYM);
    AT_KEYWORDS.put("charset", CssElementTypes.CSS_CHARSET_SYM);
    AT_KEYWORDS.put("font-face", CssElementTypes.CSS_FONTFACE_SYM);
    AT_KEYWORDS.put("namespace", CssElementTypes.CSS_NAMESPACE_SYM);
    AT_KEYWORDS.put("keyframes", CssElementTypes.CSS_KEYFRAMES_SYM);
    AT_KEYWORDS.put("supports", CssElementTypes.CSS_SUPPORTS_SYM);
    AT_KEYWORDS.put("viewport", CssElementTypes.CSS_VIEWPORT_SYM);
    AT_KEYWORDS.put("document", CssElementTypes.CSS_DOCUMENT_SYM);
    AT_KEYWORDS.put("region", CssElementTypes.CSS_REGION_SYM);
    AT_KEYWORDS.put("scope", CssElementTypes.CSS_SCOPE_SYM);
    AT_KEYWORDS.put("counter-style", CssElementTypes.CSS_COUNTER_STYLE_SYM);
    for (String side : new String[]{"top", "bottom"}) {
      for (String place : new String[]{"-left-corner", "-left", "-center", "-right", "-right-corner"}) AT_KEYWORDS.put(side + place, CssElementTypes.CSS_PAGE_MARGIN_SYM);
    }
    for (String side : new String[]{"left", "right"}) {
      for (String place : new String[]{"-top", "-middle", "-bottom"}) AT_KEYWORDS.put(side + place, CssElementTypes.CSS_PAGE_MARGIN_SYM);
    }
  }

  private CharSequence myBuffer;
  /**
   * Exclusive end of the lexed range; at() returns 0 at or past it.
   */
  private int myEnd;
  /**
   * advance starts each token at the previous myTokenEnd, so the tokens cover the range with no
   * gaps.
   */
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;
  /**
   * 0 is normal lexing, 2 is right after a url name, and 1 is right after the '(' of url(.
   */
  private int myState;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    // advance starts from myTokenEnd, so setting it to startOffset makes the first token begin
    // there.
    myTokenEnd = startOffset;
    myState = initialState;
    advance();
  }

  /**
   * Returns the state the next advance lexes in, as the last advance left it.
   */
  @Override
  public int getState() {
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    return myTokenType;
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
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myEnd;
  }

  /**
   * Because '\0' is no digit, letter, whitespace or tested punctuation, lookahead and scanning
   * loops stop at the range end without their own bounds checks.
   */
  private char at(int i) {
    return i < myEnd ? myBuffer.charAt(i) : 0;
  }

  /**
   * A match that would run past myEnd fails, because at gives 0 there.
   */
  private boolean startsWith(int i, String s) {
    for (int k = 0; k < s.length(); k++) {
      if (at(i + k) != s.charAt(k)) return false;
    }
    return true;
  }

  private static boolean isNameStart(char c) {
    return Character.isLetter(c) || c == '_' || c > 127;
  }

  private static boolean isNameChar(char c) {
    return isNameStart(c) || Character.isDigit(c) || c == '-';
  }

  /** The end of a name from i: name characters and backslash escapes. */
  private int name(int i) {
    while (i < myEnd) {
      char c = at(i);
      // A backslash escapes the next character only when one follows within the range, so a
      // trailing backslash ends the name; for a\:b followed by a space, the name runs to the
      // space.
      if (c == '\\' && i + 1 < myEnd) i += 2;
      else if (isNameChar(c)) i++;
      else break;
    }
    return i;
  }

  /**
   * '-webkit-box' and '--x' start names, but '-5' does not, so a minus before a digit lexes as
   * CSS_MINUS.
   */
  private boolean startsName(int i) {
    char c = at(i);
    if (isNameStart(c) || (c == '\\' && i + 1 < myEnd)) return true;
    return c == '-' && (isNameStart(at(i + 1)) || at(i + 1) == '-' || at(i + 1) == '\\');
  }

  private void token(IElementType type, int end) {
    myTokenType = type;
    myTokenEnd = end;
  }

  @Override
  public void advance() {
    myTokenStart = myTokenEnd;
    int i = myTokenStart;
    // A null type marks the end of the tokens.
    if (i >= myEnd) {
      myTokenType = null;
      return;
    }
    char c = at(i);
    // Right after url(, the state drops to 0 unless this token is the whitespace before an
    // unquoted address; that case keeps 1 so the next call lexes the address. A quote, a ')' or
    // the range end after the spaces falls through to normal lexing. For url( a.png ) this gives
    // WHITE_SPACE, then CSS_URL 'a.png' ending at the space.
    if (myState == 1) {
      myState = 0;
      int j = i;
      while (j < myEnd && Character.isWhitespace(at(j))) j++;
      if (at(j) != '"' && at(j) != '\'' && at(j) != ')' && j < myEnd) {
        if (j > i) {
          token(CssElementTypes.CSS_WHITE_SPACE, j);
          myState = 1;
          return;
        }
        while (j < myEnd && at(j) != ')' && !Character.isWhitespace(at(j))) j++;
        // The address runs to ')' or whitespace whatever its characters, so url(a(b).png) gives
        // the address a(b.
        token(CssElementTypes.CSS_URL, j);
        return;
      }
    }
    if (Character.isWhitespace(c)) {
      int j = i;
      while (j < myEnd && Character.isWhitespace(at(j))) j++;
      token(CssElementTypes.CSS_WHITE_SPACE, j);
    }
    else if (startsWith(i, "/*")) {
      // indexOf searches the buffer's whole text from i + 2; with no end, or an end outside the
      // range, an unclosed comment runs to myEnd.
      int close = myBuffer.toString().indexOf("*/", i + 2);
      token(CssElementTypes.CSS_COMMENT, close < 0 || close + 2 > myEnd ? myEnd : close + 2);
    }
    else if (startsWith(i, "<!--")) {
      token(CssElementTypes.CSS_CDO, i + 4);
    }
    else if (startsWith(i, "-->")) {
      // This is tested before the name branch, because '-' followed by '-' would otherwise start a
      // name.
      token(CssElementTypes.CSS_CDC, i + 3);
    }
    else if (c == '"' || c == '\'') {
      // A string ends at its matching quote (included) or before a newline (left out). A backslash
      // skips the next character, so an escaped quote does not close it, and Math.min keeps the
      // end in range when a backslash is last.
      int j = i + 1;
      while (j < myEnd && at(j) != c && at(j) != '\n') j += at(j) == '\\' ? 2 : 1;
      token(CssElementTypes.CSS_STRING_TOKEN, Math.min(myEnd, at(j) == c ? j + 1 : j));
    }
    else if ((c == 'u' || c == 'U') && at(i + 1) == '+' && (Character.digit(at(i + 2), 16) >= 0 || at(i + 2) == '?')) {
      // This is tested before the name branch, which would take 'u' as an identifier; 'U+0-7F' and
      // 'u+4??' are each one CSS_UNICODE_RANGE.
      int j = i + 2;
      while (j < myEnd && (Character.digit(at(j), 16) >= 0 || at(j) == '?' || at(j) == '-')) j++;
      token(CssElementTypes.CSS_UNICODE_RANGE, j);
    }
    else if (Character.isDigit(c) || (c == '.' && Character.isDigit(at(i + 1)))) {
      // The '.' is taken only with a digit after it: '1.5em' gives NUMBER '1.5' then IDENT 'em',
      // '1.' gives NUMBER '1' then PERIOD, and '.5' is one NUMBER.
      int j = i;
      while (Character.isDigit(at(j))) j++;
      if (at(j) == '.' && Character.isDigit(at(j + 1))) {
        j++;
        while (Character.isDigit(at(j))) j++;
      }
      token(CssElementTypes.CSS_NUMBER, j);
    }
    else if (startsName(i)) {
      int j = name(i);
      // Lower-casing with a fixed locale makes url, URL and Url match; the token itself spans the
      // source text.
      String text = myBuffer.subSequence(i, j).toString().toLowerCase(Locale.US);
      // Only a '(' right after the name makes a function token, which ends before the '('; a space
      // in between keeps it an identifier.
      if (at(j) == '(') {
        if (text.equals("url")) {
          token(CssElementTypes.CSS_URI_START, j);
          // The '(' that follows is lexed by single and moves the state from 2 to 1.
          myState = 2;
        }
        else {
          token(text.equals("expression") ? CssElementTypes.CSS_EXPRESSION : CssElementTypes.CSS_FUNCTION_TOKEN, j);
        }
      }
      else {
        token(CssElementTypes.CSS_IDENT, j);
      }
    }
    else if (c == '@' && startsName(i + 1)) {
      int j = name(i + 1);
      String keyword = myBuffer.subSequence(i + 1, j).toString().toLowerCase(Locale.US);
      IElementType type = AT_KEYWORDS.get(keyword);
      // Prefixed forms such as -webkit-keyframes map to CSS_KEYFRAMES_SYM. A '@' with no name
      // after it falls through to single and becomes CSS_BAD_CHARACTER.
      if (type == null && keyword.endsWith("-keyframes") && keyword.startsWith("-")) type = CssElementTypes.CSS_KEYFRAMES_SYM;
      token(type != null ? type : CssElementTypes.CSS_ATKEYWORD, j);
    }
    else if (c == '#' && (isNameChar(at(i + 1)) || at(i + 1) == '\\')) {
      // A hash takes name characters, including digits and '-', so '#fff' and '#1a' are one token
      // each; a bare '#' is CSS_BAD_CHARACTER.
      token(CssElementTypes.CSS_HASH, name(i + 1));
    }
    else if (c == '!') {
      int j = i + 1;
      while (Character.isWhitespace(at(j))) j++;
      // Whitespace between '!' and important belongs to the token, so '! IMPORTANT' is one
      // CSS_IMPORTANT. The subsequence is clamped to myEnd, so a cut-off 'imp' fails the
      // comparison.
      if (myBuffer.subSequence(j, Math.min(myEnd, j + 9)).toString().equalsIgnoreCase("important")) token(CssElementTypes.CSS_IMPORTANT, j + 9);
      else if (at(i + 1) == '=') token(CssElementTypes.CSS_JQUERY_NOT_EQUALS, i + 2);
      else token(CssElementTypes.CSS_BAD_CHARACTER, i + 1);
    }
    else if (at(i + 1) == '=' && "~|^$*".indexOf(c) >= 0) {
      // '*=' is the remaining case and gives CSS_CONTAINS; a '~' or '|' with no '=' after it
      // reaches single instead.
      token(c == '~' ? CssElementTypes.CSS_INCLUDES : c == '|' ? CssElementTypes.CSS_DASHMATCH : c == '^' ? CssElementTypes.CSS_BEGINS_WITH
                                                                 : c == '$' ? CssElementTypes.CSS_ENDS_WITH : CssElementTypes.CSS_CONTAINS, i + 2);
    }
    else {
      IElementType type = single(c);
      // The '(' after url switches to state 1 so that the next token may be the unquoted address.
      if (type == CssElementTypes.CSS_LPAREN && myState == 2) myState = 1;
      token(type, i + 1);
    }
  }

  private static IElementType single(char c) {
    switch (c) {
      case '{': return CssElementTypes.CSS_LBRACE;
      case '}': return CssElementTypes.CSS_RBRACE;
      case ':': return CssElementTypes.CSS_COLON;
      case ';': return CssElementTypes.CSS_SEMICOLON;
      case ',': return CssElementTypes.CSS_COMMA;
      case '%': return CssElementTypes.CSS_PERCENT;
      case '.': return CssElementTypes.CSS_PERIOD;
      case '>': return CssElementTypes.CSS_GT;
      case '+': return CssElementTypes.CSS_PLUS;
      case '*': return CssElementTypes.CSS_ASTERISK;
      case '-': return CssElementTypes.CSS_MINUS;
      case '[': return CssElementTypes.CSS_LBRACKET;
      case ']': return CssElementTypes.CSS_RBRACKET;
      case '~': return CssElementTypes.CSS_TILDA;
      case '=': return CssElementTypes.CSS_EQ;
      case '|': return CssElementTypes.CSS_PIPE;
      case '/': return CssElementTypes.CSS_SLASH;
      case '(': return CssElementTypes.CSS_LPAREN;
      case ')': return CssElementTypes.CSS_RPAREN;
      case '^': return CssElementTypes.CSS_HAT;
      default: return CssElementTypes.CSS_BAD_CHARACTER;
    }
  }
}
