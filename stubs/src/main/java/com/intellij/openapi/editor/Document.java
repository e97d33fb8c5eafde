// Stand-in for the host's document: text and line offsets.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  default String getText(com.intellij.openapi.util.TextRange range) {
    return range.substring(getText());
  }

  /** Replaces the text; a fixed document keeps its own. */
  default void setText(CharSequence text) {
  }

  /** A document keeps no user data unless it is one that does. */
  default <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    return null;
  }

  default <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
  }

  /** A fixed document deletes nothing. */
  default void deleteString(int startOffset, int endOffset) {
  }

  /** A marker of the range; in a fixed document its offsets stay. */
  default RangeMarker createRangeMarker(int startOffset, int endOffset) {
    return new RangeMarker() {
      @Override
      public int getStartOffset() {
        return startOffset;
      }

      @Override
      public int getEndOffset() {
        return endOffset;
      }
    };
  }

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);

  /** The number of lines; an empty document has none. */
  default int getLineCount() {
    String text = getText();
    return text.isEmpty() ? 0 : (int)text.chars().filter(c -> c == '\n').count() + 1;
  }

  default CharSequence getCharsSequence() {
    return getText();
  }

  default int getTextLength() {
    return getText().length();
  }

  /** The stand-in's documents do not change. */
  default void insertString(int offset, CharSequence text) {
  }

  default void replaceString(int startOffset, int endOffset, CharSequence text) {
  }

  /** The line (from 0) of the offset. */
  default int getLineNumber(int offset) {
    String text = getText();
    int line = 0;
    for (int i = 0; i < Math.min(offset, text.length()); i++) {
      if (text.charAt(i) == '\n') line++;
    }
    return line;
  }

  default void setReadOnly(boolean readOnly) {
  }
}
