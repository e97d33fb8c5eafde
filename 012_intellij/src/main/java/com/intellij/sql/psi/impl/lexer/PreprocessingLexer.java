/*
 * Wraps a delegate lexer so each non-empty regex match in the buffer comes out as one token of the
 * parameter type, while the delegate lexes the text between matches. The next match span is kept
 * in two fields, and delegate tokens are clipped at its start. A non-null myStoredState means the
 * current token is the match, and it holds the delegate state to resume with after it. Subclasses
 * may ignore matches that begin inside chosen token types.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.DelegateLexer;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PreprocessingLexer extends DelegateLexer {
  protected final Pattern myPattern;
  protected final IElementType myParamType;

  private Matcher myMatcher;
  private int myMatchedStart;
  private int myMatchedEnd;
  private int myEndOffset;
  private Integer myStoredState;

  public PreprocessingLexer(@NotNull Lexer delegate, Pattern pattern, IElementType paramType) {
    super(delegate);
    myPattern = pattern;
    myParamType = paramType;
  }

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    super.start(buffer, startOffset, endOffset, initialState);
    // The delegate is started first so getBufferSequence works later; the matcher covers the whole
    // buffer, and find(offset) restarts it at any offset.
    myMatcher = myPattern.matcher(buffer);
    myEndOffset = endOffset;
    matchAndStart(startOffset, endOffset, initialState);
  }

  private void matchAndStart(int startOffset, int endOffset, int initialState) {
    matchNext(startOffset);
    if (myMatchedStart == startOffset) {
      // The preprocessor has matched a parameter, bypass the delegate lexer.
      myStoredState = initialState;
    }
    else {
      // Advance, the preprocessor has not matched a parameter.
      myStoredState = null;
      super.start(getBufferSequence(), startOffset, endOffset, initialState);
      matchNextIfNeeded();
    }
  }

  private void matchNext(int startOffset) {
    if (myMatcher.find(startOffset)) {
      myMatchedStart = myMatcher.start();
      myMatchedEnd = myMatcher.end();

      // An empty match counts as no match, and Integer.MAX_VALUE bounds keep every clipping and
      // comparison below inert.
      if (myMatchedEnd - myMatchedStart > 0) {
        return;
      }
    }

    myMatchedStart = Integer.MAX_VALUE;
    myMatchedEnd = Integer.MAX_VALUE;
  }

  private void matchNextIfNeeded() {
    final int end = super.getTokenEnd();
    // A match that begins inside a delegate token the subclass skips is dropped, and the search
    // resumes after that token.
    if (end > myMatchedStart && skipToken(super.getTokenType())) {
      matchNext(end);
    }
  }

  protected boolean skipToken(IElementType type) {
    return false;
  }

  public int getBufferEnd() {
    return myEndOffset;
  }

  @Override
  public void advance() {
    // Example with "a :p b" and pattern ":\w+": after tokens "a" and " ", the token end equals 2,
    // so the state is stored and 2..4 becomes the parameter token; the next advance restarts the
    // delegate at 4 with that state.
    if (myStoredState != null) {
      matchAndStart(myMatchedEnd, myEndOffset, myStoredState);
    }
    else if (myMatchedStart < myEndOffset && getTokenEnd() == myMatchedStart) {
      // We are before the parameter, store the delegate lexer's state.
      myStoredState = getState();
    }
    else {
      super.advance();
      matchNextIfNeeded();
    }
  }

  @Nullable
  @Override
  public IElementType getTokenType() {
    return myStoredState != null ? myParamType : super.getTokenType();
  }

  @Override
  public int getTokenStart() {
    return myStoredState != null ? myMatchedStart : super.getTokenStart();
  }

  @Override
  public int getTokenEnd() {
    // Clips a delegate token that runs into the next match, so the match starts a token of its
    // own.
    return myStoredState != null ? myMatchedEnd : Math.min(super.getTokenEnd(), myMatchedStart);
  }
}
