// Stand-in for the host's editor markup: the highlighters added, kept in order.
package com.intellij.openapi.editor.markup;

import java.util.ArrayList;
import java.util.List;

public class MarkupModel {
  private final List<RangeHighlighter> myHighlighters = new ArrayList<>();

  public RangeHighlighter addRangeHighlighter(int startOffset, int endOffset, int layer, TextAttributes attributes, HighlighterTargetArea area) {
    RangeHighlighter highlighter = new RangeHighlighter(startOffset, endOffset);
    myHighlighters.add(highlighter);
    return highlighter;
  }

  public RangeHighlighter[] getAllHighlighters() {
    return myHighlighters.toArray(new RangeHighlighter[0]);
  }
}
