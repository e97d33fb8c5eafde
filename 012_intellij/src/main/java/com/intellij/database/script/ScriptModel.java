package com.intellij.database.script;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.Processor;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The statements of a script (a console's input, a file): their ranges in the script's text, in order. */
public interface ScriptModel<T> extends Disposable {
  int getStatementsCount();

  @NotNull
  TextRange getStatementRange(int index);

  @NotNull
  String getScriptText();

  /** The statement's text, with the delimiter that closes it (the character right after it) where the condition takes that character. */
  @NotNull
  default String getStatementText(int index, @NotNull Condition<Character> withDelimiter) {
    String script = getScriptText();
    TextRange range = getStatementRange(index);
    String text = range.substring(script);
    int end = range.getEndOffset();
    return end < script.length() && withDelimiter.value(script.charAt(end)) ? text + script.charAt(end) : text;
  }

  /** The index of the statement at the offset, -1 where none is. */
  default int getStatementAt(int offset) {
    for (int i = 0; i < getStatementsCount(); i++) {
      TextRange range = getStatementRange(i);
      if (range.getStartOffset() <= offset && offset < range.getEndOffset()) return i;
    }
    return -1;
  }

  /** The statements that overlap the range, in a model of the text from the first one's start to the last one's end. */
  @NotNull
  default ScriptModel subModel(@NotNull TextRange range) {
    return RangedScriptModel.overlapping(this, range);
  }

  default boolean processStatements(@NotNull Processor<String> processor) {
    for (int i = 0; i < getStatementsCount(); i++) {
      if (!processor.process(getStatementText(i, c -> false))) return false;
    }
    return true;
  }

  /** The type of the statement's result against the target (a table type for a query), where it is known. */
  default Object getResultType(int index, String query, Object target) {
    return null;
  }

  /** The file of the script, where it has one. */
  @Nullable
  default VirtualFile getVirtualFile() {
    return null;
  }

  /** The statements in order (their types unknown here). */
  @NotNull
  default JBIterable<? extends StatementIt<T>> statements() {
    List<StatementIt<T>> result = new ArrayList<>();
    for (int i = 0; i < getStatementsCount(); i++) {
      result.add(new StatementIt<>(null, getStatementText(i, c -> false), 0, getStatementRange(i)));
    }
    return JBIterable.from(result);
  }

  @Override
  default void dispose() {
  }

  /** A statement: its element type where known, its text, and its range counted from rangeOffset in the script. */
  final class StatementIt<T> {
    private final IElementType myType;
    private final String myText;
    private final int myRangeOffset;
    private final TextRange myRange;

    public StatementIt(@Nullable IElementType type, @NotNull String text, int rangeOffset, @NotNull TextRange range) {
      myType = type;
      myText = text;
      myRangeOffset = rangeOffset;
      myRange = range;
    }

    @Nullable
    public IElementType type() {
      return myType;
    }

    @NotNull
    public String text() {
      return myText;
    }

    public int rangeOffset() {
      return myRangeOffset;
    }

    @NotNull
    public TextRange range() {
      return myRange;
    }
  }
}
