// Stand-in for the host's document: text and line offsets.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);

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
}
