/*
 * Wraps another lexer so that each non-empty match of a parameter pattern becomes one token of a
 * given type, and the delegate's token is cut short where a match begins. When the current token
 * reaches a match start, advance saves the delegate state in myStoredState and reports the match.
 * The next advance restarts the delegate right after the match with that state. Matches that begin
 * inside a comment token are skipped by searching again from the comment's end. wrapLexerIfNeeded
 * decides from the database settings whether to wrap.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.database.settings.DatabaseSettings;
import com.intellij.lexer.DelegateLexer;
import com.intellij.lexer.Lexer;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTokens;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlPreprocessingLexer extends DelegateLexer {
  private final Pattern myPattern;
  private final IElementType myParamType;

  private Matcher myMatcher;
  private int myMatchedStart;
  private int myMatchedEnd;
  private int myEndOffset;

  /**
   * Non-null exactly while the current token is a pattern match, and holds the delegate state to
   * resume with after it.
   */
  private Integer myStoredState;

  public SqlPreprocessingLexer(Lexer lexer, Pattern pattern, IElementType patternType) {
    super(lexer);
    myPattern = pattern;
    myParamType = patternType;
  }

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    super.start(buffer, startOffset, endOffset, initialState);
    myMatcher = myPattern.matcher(buffer);
    // Kept because the delegate is restarted over smaller ranges, while getBufferEnd must still
    // report the caller's end.
    myEndOffset = endOffset;
    matchAndStart(startOffset, endOffset, initialState);
  }

  private void matchAndStart(int startOffset, int endOffset, int initialState) {
    matchNext(startOffset);
    // A match at the start offset, such as one directly following the previous match, is reported
    // at once without restarting the delegate.
    if (myMatchedStart == startOffset) {
      myStoredState = initialState;
    }
    else {
      myStoredState = null;
      super.start(getBufferSequence(), startOffset, endOffset, initialState);
      matchNextIfNeeded();
    }
  }

  private void matchNext(int startOffset) {
    if (myMatcher.find(startOffset)) {
      myMatchedStart = myMatcher.start();
      myMatchedEnd = myMatcher.end();
      if (myMatchedEnd - myMatchedStart > 0) return;
    }
    // Empty matches count as no match. The MAX_VALUE sentinel keeps the later comparisons false,
    // so getTokenEnd returns the delegate's own end.
    myMatchedStart = myMatchedEnd = Integer.MAX_VALUE;
  }

  private void matchNextIfNeeded() {
    int end = super.getTokenEnd();
    if ((end > myMatchedStart) && SqlTokens.COMMENT_TOKENS.contains(super.getTokenType())) {
      matchNext(end);
    }
  }

  @Override
  public int getBufferEnd() {
    return myEndOffset;
  }

  @Override
  public void advance() {
    if (myStoredState != null) {
      matchAndStart(myMatchedEnd, myEndOffset, myStoredState);
    }
    else {
      // The bound check excludes the sentinel and any match beyond the lexed range.
      if (myMatchedStart < myEndOffset && getTokenEnd() == myMatchedStart) {
        myStoredState = super.getState();
      }
      else {
        super.advance();
        matchNextIfNeeded();
      }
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
    return myStoredState != null ? myMatchedEnd : Math.min(super.getTokenEnd(), myMatchedStart);
  }

  @NotNull
  public static Lexer wrapLexerIfNeeded(@NotNull Lexer lexer, @Nullable PsiLanguageInjectionHost host) {
    final DatabaseSettings settings = DatabaseSettings.getSettings();
    if (settings != null) {
      if (host != null) {
        DatabaseSettings.TextMode textMode = settings.getTextMode();
        final Pattern pattern = textMode.useParameterPatternsInLiterals ? textMode.parameterPatternsCompiled : null;
        return pattern != null && !(host.getContainingFile() instanceof SqlFile)
               ? new SqlPreprocessingLexer(lexer, pattern, SqlTokens.SQL_EXTERNAL_PARAM) : lexer;
      }
      DatabaseSettings.TextMode textMode = settings.getTextMode();
      final Pattern pattern = textMode.useParameterPatternsInSql ? textMode.parameterPatternsCompiled : null;
      return pattern == null ? lexer : new SqlPreprocessingLexer(lexer, pattern, SqlTokens.SQL_EXTERNAL_PARAM);
    }
    return lexer;
  }
}
