// Stand-in for the host's console hyperlinks: hyperlinks are not kept; the next occurrence is the next (or previous) highlighter of the editor's markup from the caret.
package com.intellij.execution.impl;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.ide.OccurenceNavigator;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.util.Consumer;

public class EditorHyperlinkSupport {
  public static void associateHyperlink(RangeHighlighter highlighter, HyperlinkInfo info) {
  }

  public static OccurenceNavigator.OccurenceInfo getNextOccurrence(Editor editor, int delta, Consumer<RangeHighlighter> action) {
    RangeHighlighter[] highlighters = editor.getMarkupModel().getAllHighlighters();
    if (highlighters.length == 0) return null;
    int index = delta > 0 ? 0 : highlighters.length - 1;
    action.consume(highlighters[index]);
    return new OccurenceNavigator.OccurenceInfo(index + 1, highlighters.length);
  }
}
