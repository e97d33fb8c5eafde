// Stand-in for the host's brace-based extend-selection base: plain: the element's own range; whole-line widening of a range.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public abstract class BraceMatcherBasedSelectioner implements ExtendWordSelectionHandler {
  @Override
  public List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor) {
    List<TextRange> result = new ArrayList<>();
    result.add(e.getTextRange());
    return result;
  }

  /** The range widened to whole lines (with the last line's break) where only blanks stand beside it on its lines; else none. */
  public static List<TextRange> expandToWholeLine(CharSequence text, TextRange range) {
    List<TextRange> result = new ArrayList<>();
    int start = range.getStartOffset();
    while (start > 0 && (text.charAt(start - 1) == ' ' || text.charAt(start - 1) == '\t')) start--;
    int end = range.getEndOffset();
    while (end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\t')) end++;
    if ((start == 0 || text.charAt(start - 1) == '\n') && (end == text.length() || text.charAt(end) == '\n')) {
      result.add(new TextRange(start, Math.min(end + 1, text.length())));
    }
    return result;
  }
}
