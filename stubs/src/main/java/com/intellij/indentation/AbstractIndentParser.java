// Stand-in for the host's base of parsers for indentation-based languages: builder helpers plus whether the current token starts its line and that line's indent.
package com.intellij.indentation;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public abstract class AbstractIndentParser implements PsiParser {
  protected PsiBuilder myBuilder;

  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    myBuilder = builder;
    PsiBuilder.Marker rootMarker = mark();
    parseRoot(rootMarker);
    rootMarker.done(root);
    return builder.getTreeBuilt();
  }

  /** Parses the whole text; the root marker is done afterwards. */
  protected abstract void parseRoot(PsiBuilder.Marker root);

  /** The token type of a line break. */
  protected abstract IElementType getEolElementType();

  /** The token type of leading indentation. */
  protected abstract IElementType getIndentElementType();

  private boolean isWhitespace(IElementType type) {
    return type == getEolElementType() || type == getIndentElementType() || type == TokenType.WHITE_SPACE;
  }

  /** The raw index of the first token of the current line (the token after the last line break before the current token). */
  private int lineStartIndex(boolean[] atFileStart) {
    getTokenType();
    int steps = 0;
    while (true) {
      IElementType prev = myBuilder.rawLookup(steps - 1);
      if (prev == null) {
        atFileStart[0] = myBuilder.rawTokenIndex() + steps - 1 < 0;
        return steps;
      }
      if (prev == getEolElementType()) return steps;
      if (!isWhitespace(prev)) return Integer.MIN_VALUE;
      steps--;
    }
  }

  /** Whether the current token is the first one of its line (or there is none left). */
  protected boolean isNewLine() {
    if (eof()) return true;
    boolean[] atFileStart = new boolean[1];
    int steps = lineStartIndex(atFileStart);
    return steps != Integer.MIN_VALUE;
  }

  /** The indent of the current token's line: the width of the whitespace the line starts with. */
  protected int getCurrentIndent() {
    getTokenType();
    CharSequence text = myBuilder.getOriginalText();
    int offset = Math.min(myBuilder.getCurrentOffset(), text.length());
    int lineStart = offset;
    while (lineStart > 0 && text.charAt(lineStart - 1) != '\n') lineStart--;
    int end = lineStart;
    while (end < offset && (text.charAt(end) == ' ' || text.charAt(end) == '\t')) end++;
    return end - lineStart;
  }

  protected PsiBuilder.Marker mark() {
    return myBuilder.mark();
  }

  protected PsiBuilder.Marker mark(boolean couldBeRolledBack) {
    return myBuilder.mark();
  }

  protected void done(PsiBuilder.Marker marker, IElementType type) {
    marker.done(type);
  }

  protected static void drop(PsiBuilder.Marker marker) {
    marker.drop();
  }

  protected static void rollbackTo(PsiBuilder.Marker marker) {
    marker.rollbackTo();
  }

  protected void advance() {
    myBuilder.advanceLexer();
  }

  protected IElementType getTokenType() {
    return myBuilder.getTokenType();
  }

  protected String getTokenText() {
    return myBuilder.getTokenText();
  }

  protected boolean eof() {
    return myBuilder.eof();
  }

  protected int getCurrentOffset() {
    return myBuilder.getCurrentOffset();
  }

  protected IElementType rawLookup(int steps) {
    return myBuilder.rawLookup(steps);
  }

  protected IElementType lookAhead(int steps) {
    return myBuilder.lookAhead(steps);
  }

  protected boolean currentTokenIn(IElementType... types) {
    IElementType type = getTokenType();
    for (IElementType t : types) {
      if (t == type) return true;
    }
    return false;
  }

  protected boolean currentTokenIn(TokenSet types) {
    return types.contains(getTokenType());
  }

  protected void error(String message) {
    myBuilder.error(message);
  }

  /** Consumes the token if it is of the type; else an error at it. */
  protected boolean expect(IElementType type) {
    return expect(type, "'" + type + "' expected");
  }

  protected boolean expect(IElementType type, String message) {
    if (getTokenType() == type) {
      advance();
      return true;
    }
    error(message);
    return false;
  }

  protected void expectEolOrEof() {
    if (!isNewLine()) errorUntilEol("End of line expected");
  }

  protected void advanceUntil(TokenSet types) {
    while (!eof() && !types.contains(getTokenType())) advance();
  }

  /** Consumes the rest of the current line. */
  protected void advanceUntilEol() {
    do {
      advance();
    }
    while (!eof() && !isNewLine());
  }

  protected void errorUntil(TokenSet types, String message) {
    PsiBuilder.Marker error = mark();
    advanceUntil(types);
    error.error(message);
  }

  protected void errorUntilEol(String message) {
    PsiBuilder.Marker error = mark();
    if (!isNewLine()) advanceUntilEol();
    error.error(message);
  }
}
