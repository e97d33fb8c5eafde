// Stand-in for the host's range highlighter: its range and text attributes.
package com.intellij.openapi.editor.markup;

/**
 * Offsets stay fixed and isValid stays true after dispose, unlike the platform's highlighter.
 */
public class RangeHighlighter {
  private final int myStartOffset;
  private final int myEndOffset;

  private TextAttributes myTextAttributes;

  public RangeHighlighter(int startOffset, int endOffset) {
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public RangeHighlighter(int startOffset, int endOffset, TextAttributes textAttributes) {
    this(startOffset, endOffset);
    myTextAttributes = textAttributes;
  }

  public TextAttributes getTextAttributes() {
    return myTextAttributes;
  }

  public boolean isValid() {
    return true;
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public int getEndOffset() {
    return myEndOffset;
  }

  public void dispose() {
  }
}
