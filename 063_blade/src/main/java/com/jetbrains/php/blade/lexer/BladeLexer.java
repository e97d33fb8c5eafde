/*
 * Splits a Blade template into tokens with a small state machine. Each advance takes the state the
 * previous token left in myNextState, dispatches on it, and the token helper records the type, the
 * end and the following state. Template text runs up to the next block opener or known directive.
 * After a directive, optional spaces or tabs and a "(" lead into the parameter, whose scan
 * balances parentheses and skips quoted strings; after a block start, content runs to the first
 * closer. Unclosed comments, blocks and parameters run to the buffer end, and the directive table
 * is filled once from BladeTokenSets.
 */
package com.jetbrains.php.blade.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.blade.psi.BladeDirectiveElementType;
import com.jetbrains.php.blade.psi.BladeTokenSets;

import java.util.HashMap;
import java.util.Map;

import static com.jetbrains.php.blade.psi.BladeTokenTypes.*;

/**
 * Blade tokens: template text, comments "{{-- --}}", the blocks "{{ }}", "{{{ }}}" and "@{{ }}" (start, content, end),
 * known directives, and a directive's parameter (white space, "(", the content up to the matching ")", ")").
 * The state says what the next token may be, so lexing can start again at any token.
 */
public class BladeLexer extends LexerBase {
  /**
   * The lexer states, returned by getState and accepted by start; TEMPLATE is 0, so starting with
   * initial state 0 lexes from template text.
   */
  private static final int TEMPLATE = 0;
  private static final int AFTER_DIRECTIVE = 1;
  private static final int PARAMETER = 2;
  private static final int TEXT_BLOCK = 3;
  private static final int ESCAPED_TEXT_BLOCK = 4;
  private static final int RAW_TEXT_BLOCK = 5;

  private static final Map<String, BladeDirectiveElementType> DIRECTIVES = new HashMap<String, BladeDirectiveElementType>();

  static {
    for (BladeDirectiveElementType type : BladeTokenSets.getDirectiveTypes()) {
      DIRECTIVES.put(type.getText(), type);
    }
  }

  private CharSequence myBuffer;
  private int myEnd;
  /** The state the current token starts in. */
  private int myState;
  /**
   * The state for the token after the current one: token sets it, and the next advance copies it
   * into myState.
   */
  private int myNextState;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    // The initial state goes into myNextState and the start offset into myTokenEnd, so the first
    // advance begins there in that state.
    myNextState = initialState;
    myTokenEnd = startOffset;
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

  @Override
  public void advance() {
    // getState gives the state the token starts in, so a position restored at its start lexes it again
    int i = myTokenStart = myTokenEnd;
    myState = myNextState;
    // A null token type at the end tells callers that lexing is over.
    if (i >= myEnd) {
      myTokenType = null;
      return;
    }
    switch (myState) {
      case AFTER_DIRECTIVE:
        // Spaces and tabs only count when a "(" follows them: "@if ($b)" gives WHITESPACE, which
        // stays in this state, and then DIRECTIVE_LBRACE; "@else x" falls through, and the space
        // becomes the start of HTML_TEMPLATE.
        int j = i;
        while (j < myEnd && (myBuffer.charAt(j) == ' ' || myBuffer.charAt(j) == '\t')) j++;
        if (j < myEnd && myBuffer.charAt(j) == '(') {
          if (j > i) {
            token(WHITESPACE, j, AFTER_DIRECTIVE);
          }
          else {
            token(DIRECTIVE_LBRACE, i + 1, PARAMETER);
          }
          return;
        }
        advanceInTemplate(i);
        return;
      case PARAMETER:
        // Content stops before the matching ")", so the brace is a token of its own; "()" gives no
        // content token, and an unclosed parameter ends at the buffer end while still in
        // PARAMETER.
        if (myBuffer.charAt(i) == ')') {
          token(DIRECTIVE_RBRACE, i + 1, TEMPLATE);
        }
        else {
          token(DIRECTIVE_PARAMETER_CONTENT, parameterEnd(i), PARAMETER);
        }
        return;
      case TEXT_BLOCK:
        // Unlike a parameter, block content skips no quotes: it runs to the first occurrence of
        // the closer, which is "}}}" for the escaped block and "}}" for the other two.
        block(i, "}}", TEXT_BLOCK_CONTENT, TEXT_BLOCK_END);
        return;
      case ESCAPED_TEXT_BLOCK:
        block(i, "}}}", ESCAPED_TEXT_BLOCK_CONTENT, ESCAPED_TEXT_BLOCK_END);
        return;
      case RAW_TEXT_BLOCK:
        block(i, "}}", RAW_TEXT_BLOCK_CONTENT, RAW_TEXT_BLOCK_END);
        return;
      default:
        advanceInTemplate(i);
    }
  }

  /**
   * Template text runs to the next offset where isTokenStart holds, and the scan starting at i + 1
   * guarantees progress; isTokenStart agrees with startToken, because "{{" also covers "{{{" and
   * "{{--".
   */
  private void advanceInTemplate(int i) {
    if (!startToken(i)) {
      int j = i + 1;
      while (j < myEnd && !isTokenStart(j)) j++;
      token(HTML_TEMPLATE, j, TEMPLATE);
    }
  }

  private boolean isTokenStart(int i) {
    return at(i, "{{") || at(i, "@{{") || directiveAt(i) != null;
  }

  /** Takes a comment, block start or directive at the offset. */
  private boolean startToken(int i) {
    // The longest opener has to be tested first: "{{--" before "{{{" and "{{", and "{{{" before
    // "{{". A "{{--" without "--}}" makes the rest of the buffer one comment.
    if (at(i, "{{--")) {
      int close = indexOf("--}}", i + 4);
      token(BLADE_COMMENT, close < 0 ? myEnd : close + 4, TEMPLATE);
    }
    else if (at(i, "@{{")) {
      token(RAW_TEXT_BLOCK_START, i + 3, RAW_TEXT_BLOCK);
    }
    else if (at(i, "{{{")) {
      token(ESCAPED_TEXT_BLOCK_START, i + 3, ESCAPED_TEXT_BLOCK);
    }
    else if (at(i, "{{")) {
      token(TEXT_BLOCK_START, i + 2, TEXT_BLOCK);
    }
    else {
      BladeDirectiveElementType directive = directiveAt(i);
      if (directive == null) return false;
      token(directive, i + directive.getText().length(), AFTER_DIRECTIVE);
    }
    return true;
  }

  private BladeDirectiveElementType directiveAt(int i) {
    // Character.isLetter decides where the name ends, so digits, "_" and "-" end the lookup text.
    if (myBuffer.charAt(i) != '@') return null;
    int j = i + 1;
    while (j < myEnd && Character.isLetter(myBuffer.charAt(j))) j++;
    return DIRECTIVES.get(myBuffer.subSequence(i, j).toString());
  }

  private void block(int i, String end, IElementType content, IElementType endType) {
    // A closer right at the offset ends the block and returns to TEMPLATE. Otherwise content stops
    // at the closer's start and keeps the block state, so the next advance takes the closer;
    // "{{}}" gives only START and END.
    if (at(i, end)) {
      token(endType, i + end.length(), TEMPLATE);
    }
    else {
      int close = indexOf(end, i);
      token(content, close < 0 ? myEnd : close, myState);
    }
  }

  /** The offset of the ")" that closes the parameter (strings skipped), or the buffer end. */
  private int parameterEnd(int i) {
    int depth = 0;
    for (; i < myEnd; i++) {
      char c = myBuffer.charAt(i);
      // A quote starts a string that is skipped up to the same quote, and a backslash skips the
      // next character. The for's i++ then steps past the closing quote: for "'a)' )" the result
      // is 5, the offset of the second ")".
      if (c == '\'' || c == '"') {
        i++;
        while (i < myEnd && myBuffer.charAt(i) != c) i += myBuffer.charAt(i) == '\\' ? 2 : 1;
      }
      else if (c == '(') {
        depth++;
      }
      else if (c == ')' && depth-- == 0) {
        return i;
      }
    }
    return myEnd;
  }

  private void token(IElementType type, int end, int nextState) {
    myTokenType = type;
    // The end is clamped so that no token reaches past the buffer end.
    myTokenEnd = Math.min(end, myEnd);
    myNextState = nextState;
  }

  private boolean at(int i, String s) {
    // Bounds are checked first, so a match that would run past myEnd gives false instead of an
    // exception.
    return i + s.length() <= myEnd && myBuffer.subSequence(i, i + s.length()).toString().equals(s);
  }

  private int indexOf(String s, int from) {
    // Scans forward one offset at a time and gives -1 when no match starts before the end.
    for (int i = from; i + s.length() <= myEnd; i++) {
      if (at(i, s)) return i;
    }
    return -1;
  }
}
