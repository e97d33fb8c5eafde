// Stand-in for the host's element manipulator: changes the text of a range in an element.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public interface ElementManipulator<T extends PsiElement> {
  T handleContentChange(T element, TextRange range, String newContent);

  default T handleContentChange(T element, String newContent) {
    return handleContentChange(element, getRangeInElement(element), newContent);
  }

  default TextRange getRangeInElement(T element) {
    return new TextRange(0, element.getTextLength());
  }
}
