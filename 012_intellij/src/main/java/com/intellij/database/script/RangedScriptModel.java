/*
 * Shows a range of a delegate model's script as a model of its own: the text is the delegate's
 * text cut to the range, and statement ranges are shifted so the range's start is offset 0. exact
 * makes the whole range one statement, while overlapping gathers the delegate statements that
 * touch the range and widens the range to cover them.
 */
package com.intellij.database.script;

import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The statements of a range of another model's script; their ranges count from the range's start. */
public class RangedScriptModel implements ScriptModel {
  private final ScriptModel myDelegate;
  private final TextRange myRange;
  private final List<TextRange> myStatements;

  private RangedScriptModel(ScriptModel delegate, TextRange range, List<TextRange> statements) {
    myDelegate = delegate;
    myRange = range;
    myStatements = statements;
  }

  /** One statement: the range as it is. */
  @NotNull
  public static RangedScriptModel exact(@NotNull ScriptModel delegate, @NotNull TextRange range) {
    List<TextRange> statements = new ArrayList<TextRange>();
    statements.add(new TextRange(0, range.getLength()));
    return new RangedScriptModel(delegate, range, statements);
  }

  /** The delegate's statements that overlap the range (an empty range: the one it is in). */
  @NotNull
  static RangedScriptModel overlapping(@NotNull ScriptModel delegate, @NotNull TextRange range) {
    List<TextRange> ranges = new ArrayList<TextRange>();
    for (int i = 0; i < delegate.getStatementsCount(); i++) {
      TextRange statement = delegate.getStatementRange(i);
      // A non-empty range must share at least one character, so [5,10) does not overlap a
      // statement [0,5); an empty range at 5 picks [5,12) but not [0,5).
      boolean overlaps = range.isEmpty() ? statement.getStartOffset() <= range.getStartOffset() && range.getStartOffset() < statement.getEndOffset()
                                         : statement.getStartOffset() < range.getEndOffset() && range.getStartOffset() < statement.getEndOffset();
      if (overlaps) ranges.add(statement);
    }
    // With no overlap the model is empty and its range is empty at the range's start.
    if (ranges.isEmpty()) return new RangedScriptModel(delegate, new TextRange(range.getStartOffset(), range.getStartOffset()), ranges);
    int start = ranges.get(0).getStartOffset();
    TextRange whole = new TextRange(start, ranges.get(ranges.size() - 1).getEndOffset());
    List<TextRange> statements = new ArrayList<TextRange>();
    // For example, statements [10,20) and [22,30) give the range [10,30) and the local statements
    // [0,10) and [12,20).
    for (TextRange statement : ranges) statements.add(statement.shiftRight(-start));
    return new RangedScriptModel(delegate, whole, statements);
  }

  /** Where the model's text lies in the delegate's. */
  @NotNull
  public TextRange getRangeInDelegate() {
    return myRange;
  }

  @Override
  public int getStatementsCount() {
    return myStatements.size();
  }

  @NotNull
  @Override
  public TextRange getStatementRange(int index) {
    return myStatements.get(index);
  }

  @NotNull
  @Override
  public String getScriptText() {
    return myRange.substring(myDelegate.getScriptText());
  }

  @Override
  public Object getResultType(int index, String query, Object target) {
    // Maps the local statement back to a delegate offset and finds the delegate statement there;
    // when none is found, the result type is null.
    int inDelegate = myDelegate.getStatementAt(myRange.getStartOffset() + myStatements.get(index).getStartOffset());
    return inDelegate < 0 ? null : myDelegate.getResultType(inDelegate, query, target);
  }
}
