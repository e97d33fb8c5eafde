// Stand-in for the host's document implementation: a text with its line offsets and user data; inserting or deleting text moves the range markers after it.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps text, line starts and range markers as offset pairs, with no check of offsets or line
 * separators.
 */
public class DocumentImpl extends com.intellij.openapi.util.UserDataHolderBase implements Document {
  private String myText;
  private final List<Integer> myLineStarts = new ArrayList<>();
  private final List<int[]> myMarkers = new ArrayList<>();

  public DocumentImpl(CharSequence text) {
    setTextAndLines(text.toString());
  }

  private void setTextAndLines(String text) {
    myText = text;
    myLineStarts.clear();
    myLineStarts.add(0);
    for (int i = 0; i < myText.length(); i++) {
      if (myText.charAt(i) == '\n') myLineStarts.add(i + 1);
    }
  }

  @Override
  public void deleteString(int startOffset, int endOffset) {
    setTextAndLines(myText.substring(0, startOffset) + myText.substring(endOffset));
    int length = endOffset - startOffset;
    for (int[] marker : myMarkers) {
      for (int i = 0; i < 2; i++) {
        // A marker inside the deleted range shrinks to an empty one at startOffset, where the
        // platform's marker becomes invalid.
        if (marker[i] >= endOffset) marker[i] -= length;
        else if (marker[i] > startOffset) marker[i] = startOffset;
      }
    }
  }

  /** Inserts the text; the range markers after the offset move with it. */
  @Override
  public void insertString(int offset, CharSequence text) {
    setTextAndLines(myText.substring(0, offset) + text + myText.substring(offset));
    for (int[] marker : myMarkers) {
      for (int i = 0; i < 2; i++) {
        if (marker[i] > offset) marker[i] += text.length();
      }
    }
  }

  @Override
  public void setText(CharSequence text) {
    setTextAndLines(text.toString());
  }

  @Override
  public com.intellij.openapi.editor.RangeMarker createRangeMarker(int startOffset, int endOffset) {
    int[] range = {startOffset, endOffset};
    myMarkers.add(range);
    return new com.intellij.openapi.editor.RangeMarker() {
      @Override
      public int getStartOffset() {
        return range[0];
      }

      @Override
      public int getEndOffset() {
        return range[1];
      }
    };
  }

  @Override
  public String getText() {
    return myText;
  }

  @Override
  public int getLineStartOffset(int line) {
    return myLineStarts.get(line);
  }

  @Override
  public int getLineEndOffset(int line) {
    return line + 1 < myLineStarts.size() ? myLineStarts.get(line + 1) - 1 : myText.length();
  }
}
