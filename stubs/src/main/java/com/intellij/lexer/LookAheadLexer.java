// Stand-in for the host's look-ahead lexer: a subclass reads the base lexer ahead in lookAhead and queues the tokens it makes of it; this lexer hands the queue out.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.ImmutableUserMap;

import java.util.ArrayDeque;
import java.util.Deque;

public class LookAheadLexer extends LexerBase {
  private final Lexer myBaseLexer;
  /** Queued tokens: their types and end offsets; a token starts where the one before it ends. */
  private final Deque<IElementType> myTypes = new ArrayDeque<>();
  private final Deque<Integer> myEnds = new ArrayDeque<>();
  private int myTokenStart;
  private int myLastEnd;
  private int myState;

  public LookAheadLexer(Lexer baseLexer) {
    myBaseLexer = baseLexer;
  }

  public LookAheadLexer(Lexer baseLexer, int capacity) {
    this(baseLexer);
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBaseLexer.start(buffer, startOffset, endOffset, initialState);
    myTypes.clear();
    myEnds.clear();
    myTokenStart = myLastEnd = startOffset;
    myState = initialState;
    fill();
  }

  /** Reads the base lexer on until a token is queued or the base lexer is done. */
  private void fill() {
    while (myTypes.isEmpty() && myBaseLexer.getTokenType() != null) {
      myState = myBaseLexer.getState();
      lookAhead(myBaseLexer);
    }
  }

  /** Queues the tokens made of the base lexer's next tokens and moves it past them: by default one token as it is. */
  protected void lookAhead(Lexer baseLexer) {
    advanceAs(baseLexer, baseLexer.getTokenType());
  }

  /** Queues the base lexer's current token with the given type and moves the base lexer on. */
  protected void advanceAs(Lexer lexer, IElementType type) {
    addToken(lexer.getTokenEnd(), type);
    lexer.advance();
  }

  /** Queues the base lexer's current token as it is and moves the base lexer on. */
  protected void advanceLexer(Lexer lexer) {
    advanceAs(lexer, lexer.getTokenType());
  }

  /** Queues a token up to the base lexer's current token end. */
  protected void addToken(IElementType type) {
    addToken(myBaseLexer.getTokenEnd(), type);
  }

  /** Queues a token from the end of the one before it up to the offset; an empty one is left out. */
  protected void addToken(int endOffset, IElementType type) {
    if (endOffset <= myLastEnd) return;
    myTypes.addLast(type);
    myEnds.addLast(endOffset);
    myLastEnd = Math.max(myLastEnd, endOffset);
  }

  @Override
  public int getState() {
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    return myTypes.peekFirst();
  }

  @Override
  public int getTokenStart() {
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    Integer end = myEnds.peekFirst();
    return end == null ? myTokenStart : end;
  }

  @Override
  public void advance() {
    if (myTypes.isEmpty()) return;
    myTokenStart = myEnds.pollFirst();
    myTypes.pollFirst();
    fill();
  }

  @Override
  public LookAheadLexerPosition getCurrentPosition() {
    return new LookAheadLexerPosition(this, ImmutableUserMap.EMPTY);
  }

  @Override
  public void restore(LexerPosition position) {
    restore((LookAheadLexerPosition)position);
  }

  /** Starts again at the position's token with its state. */
  protected void restore(LookAheadLexerPosition position) {
    start(getBufferSequence(), position.getOffset(), getBufferEnd(), position.getState());
  }

  /** A position of the look-ahead lexer: its current token's start and its state. */
  public static class LookAheadLexerPosition implements LexerPosition {
    private final int myOffset;
    private final int myState;

    public LookAheadLexerPosition(LookAheadLexer lexer, ImmutableUserMap map) {
      myOffset = lexer.getTokenStart();
      myState = lexer.getState();
    }

    @Override
    public int getOffset() {
      return myOffset;
    }

    @Override
    public int getState() {
      return myState;
    }
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBaseLexer.getBufferSequence();
  }

  @Override
  public int getBufferEnd() {
    return myBaseLexer.getBufferEnd();
  }
}
