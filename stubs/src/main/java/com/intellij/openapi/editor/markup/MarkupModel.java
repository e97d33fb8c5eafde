// Stand-in for the host's editor markup: the highlighters added, kept in order, over its document.
package com.intellij.openapi.editor.markup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps added highlighters in order; addRangeHighlighter drops the layer and target area, which
 * the platform's highlighters keep.
 */
public class MarkupModel {
  private final List<RangeHighlighter> myHighlighters = new ArrayList<>();
  private final com.intellij.openapi.editor.Document myDocument;

  public MarkupModel() {
    this(null);
  }

  public MarkupModel(com.intellij.openapi.editor.Document document) {
    myDocument = document;
  }

  public com.intellij.openapi.editor.Document getDocument() {
    return myDocument;
  }

  public void removeHighlighter(RangeHighlighter highlighter) {
    myHighlighters.remove(highlighter);
  }

  public RangeHighlighter addRangeHighlighter(int startOffset, int endOffset, int layer, TextAttributes attributes, HighlighterTargetArea area) {
    RangeHighlighter highlighter = new RangeHighlighter(startOffset, endOffset, attributes);
    myHighlighters.add(highlighter);
    return highlighter;
  }

  public RangeHighlighter[] getAllHighlighters() {
    return myHighlighters.toArray(new RangeHighlighter[0]);
  }
}
