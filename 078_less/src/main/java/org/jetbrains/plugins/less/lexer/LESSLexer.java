/*
 * Tokenizes LESS by trying the LESS-only syntax at each position first and otherwise running a CSS
 * lexer from that offset for a single token. The state integer keeps the CSS lexer's state in its
 * low two bits next to the LESS flag bits, and advance updates both, so restarting from a returned
 * getState gives the same tokens. The LESS rules apply only while the CSS bits are zero. In
 * JavaScript mode, the text up to the next backquote is one token.
 */
package org.jetbrains.plugins.less.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.parsing.CssLexer;
import com.intellij.psi.tree.IElementType;

import java.util.Locale;

/**
 * The LESS lexer: the CSS tokens, and the LESS ones: "//" comments, @variables (an at-keyword CSS does not know; "@@name"
 * too), "@import-once", "@{name}" interpolations (prefix, the name as a variable, suffix), '&', "...", '<', "<=", ">=",
 * `JavaScript` (delimiters and code), "when" and, in the guard after it up to '{' or ';', "and", "or" and "not".
 * State: the CSS lexer's (bits 0-1), in an interpolation (4), in a guard (8), in JavaScript code (16).
 */
public class LESSLexer extends LexerBase {
  /**
   * Mask for the CSS lexer's state; the flag values above it must stay clear of these two bits.
   */
  private static final int CSS_STATE = 3;
  private static final int IN_INTERPOLATION = 4;
  private static final int IN_GUARD = 8;
  private static final int IN_JS = 16;

  private final CssLexer myCss = new CssLexer();
  private CharSequence myBuffer;
  private int myEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;
  private int myState;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myTokenEnd = startOffset;
    myState = initialState;
    advance();
  }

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

  private char at(int i) {
    // Reading past the range gives char 0, so lookahead such as at(i + 1) needs no bounds check.
    return i < myEnd ? myBuffer.charAt(i) : 0;
  }

  /**
   * Returns the first offset at or after i that is not a name character, or i itself when no name
   * starts there; non-ASCII characters count as name characters.
   */
  private int name(int i) {
    while (i < myEnd && (Character.isLetterOrDigit(at(i)) || at(i) == '-' || at(i) == '_' || at(i) > 127)) i++;
    return i;
  }

  private void token(IElementType type, int end) {
    myTokenType = type;
    myTokenEnd = end;
  }

  @Override
  public void advance() {
    myTokenStart = myTokenEnd;
    int i = myTokenStart;
    // Past the end, a null token type marks the end of input.
    if (i >= myEnd) {
      myTokenType = null;
      return;
    }
    char c = at(i);
    // In JavaScript mode, everything up to the next backquote is one code token; at a backquote it
    // falls through to the rules below, where the delimiter rule toggles the mode. Example:
    // "`a+b`" gives a delimiter, "a+b" as code, then a closing delimiter.
    if ((myState & IN_JS) != 0) {
      int j = i;
      while (j < myEnd && at(j) != '`') j++;
      if (j > i) {
        token(LESSTokenTypes.JS_CODE, j);
        return;
      }
    }
    if ((myState & CSS_STATE) == 0) {
      if (c == '/' && at(i + 1) == '/') {
        int j = i;
        while (j < myEnd && at(j) != '\n') j++;
        token(LESSTokenTypes.COMMENT, j);
        return;
      }
      if (c == '`') {
        myState ^= IN_JS;
        token(LESSTokenTypes.JS_CODE_DELIM, i + 1);
        return;
      }
      // Checked before the variable rule, so the '{' is never read as part of an at-keyword.
      if (c == '@' && at(i + 1) == '{') {
        myState |= IN_INTERPOLATION;
        token(LESSTokenTypes.INTERPOLATION_PREFIX, i + 2);
        return;
      }
      // Inside an interpolation, '}' closes it and a bare name is a VARIABLE without an '@':
      // "@{color}" gives "@{", "color", "}".
      if ((myState & IN_INTERPOLATION) != 0) {
        if (c == '}') {
          myState &= ~IN_INTERPOLATION;
          token(LESSTokenTypes.INTERPOLATION_SUFFIX, i + 1);
          return;
        }
        if (name(i) > i) {
          token(LESSTokenTypes.VARIABLE, name(i));
          return;
        }
      }
      // The name starts after one '@', or after two for "@@name"; "import-once" is matched
      // case-insensitively.
      if (c == '@' && (at(i + 1) == '@' || name(i + 1) > i + 1)) {
        int j = name(at(i + 1) == '@' ? i + 2 : i + 1);
        String keyword = myBuffer.subSequence(i + 1, j).toString().toLowerCase(Locale.US);
        if (keyword.equals("import-once")) {
          token(LESSTokenTypes.IMPORT_ONCE_SYM, j);
          return;
        }
        // For a single '@' the CSS lexer runs first. If its token type is not the generic
        // at-keyword, that CSS token stands; otherwise the token becomes a VARIABLE ending where
        // the LESS name ends, so "@width: 10px" yields VARIABLE "@width".
        if (at(i + 1) != '@' && cssToken(i) != CssElementTypes.CSS_ATKEYWORD) return;
        token(LESSTokenTypes.VARIABLE, j);
        return;
      }
      if (c == '&') {
        token(LESSTokenTypes.AMPERSAND, i + 1);
        return;
      }
      if (c == '.' && at(i + 1) == '.' && at(i + 2) == '.') {
        token(LESSTokenTypes.THREE_DOTS, i + 3);
        return;
      }
      // ">=" gives GEQ; the other matched pairs, such as "<=" and "=<", give LEQ.
      if ((c == '<' || c == '>' || c == '=') && at(i + 1) == '=' || c == '=' && at(i + 1) == '<') {
        token(c == '>' ? LESSTokenTypes.GEQ : LESSTokenTypes.LEQ, i + 2);
        return;
      }
      // A lone '<' is LT; a lone '>' is left to the CSS lexer.
      if (c == '<') {
        token(LESSTokenTypes.LT, i + 1);
        return;
      }
      // The word is compared case-sensitively, unlike "import-once". A word that is not a keyword
      // here falls through to the CSS lexer from its first character.
      if (Character.isLetter(c)) {
        int j = name(i);
        String word = myBuffer.subSequence(i, j).toString();
        if (word.equals("when")) {
          myState |= IN_GUARD;
          token(LESSTokenTypes.WHEN_KEYWORD, j);
          return;
        }
        if ((myState & IN_GUARD) != 0 && (word.equals("and") || word.equals("or") || word.equals("not"))) {
          token(word.equals("and") ? LESSTokenTypes.AND_KEYWORD : word.equals("or") ? LESSTokenTypes.OR_KEYWORD : LESSTokenTypes.NOT_KEYWORD, j);
          return;
        }
      }
      // '{' or ';' ends a guard but is still lexed by CSS below, so it keeps its CSS token type.
      if (c == '{' || c == ';') myState &= ~IN_GUARD;
    }
    cssToken(i);
  }

  /** The CSS lexer's token from i, taken as this one; its type. */
  private IElementType cssToken(int i) {
    // The CSS lexer is restarted at i with only the CSS bits. Its first token is taken, and its
    // new state is written back into those bits while the LESS flags are kept, so any CSS state
    // must fit in two bits.
    myCss.start(myBuffer, i, myEnd, myState & CSS_STATE);
    myState = myState & ~CSS_STATE | myCss.getState() & CSS_STATE;
    token(myCss.getTokenType(), myCss.getTokenEnd());
    return myTokenType;
  }
}
