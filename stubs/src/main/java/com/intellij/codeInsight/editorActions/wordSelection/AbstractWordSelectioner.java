// Stand-in for the host's word selection base: the word (letters, digits, '_' and '-') around the cursor.
package com.intellij.codeInsight.editorActions.wordSelection;

import com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWordSelectioner implements ExtendWordSelectionHandler {
  @Override
  public List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor) {
    int start = cursorOffset;
    int end = cursorOffset;
    while (start > 0 && isWordPart(editorText.charAt(start - 1))) start--;
    while (end < editorText.length() && isWordPart(editorText.charAt(end))) end++;
    List<TextRange> result = new ArrayList<>();
    if (end > start) result.add(new TextRange(start, end));
    return result;
  }

  private static boolean isWordPart(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '-';
  }

  /** The shortest range a selection at the element may have. */
  public int getMinimalTextRangeLength(PsiElement element, CharSequence text, int cursorOffset) {
    return 0;
  }
}
