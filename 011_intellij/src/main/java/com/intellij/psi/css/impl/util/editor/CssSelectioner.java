package com.intellij.psi.css.impl.util.editor;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.impl.CssElementTypes;

/** Selection ranges in stylesheets. */
public class CssSelectioner {
  /** The statement with the ';' that follows it (whitespace between), or null where none follows. */
  public static TextRange getStatementWithSemicolonRange(PsiElement statement) {
    PsiElement next = statement.getNextSibling();
    while (next instanceof PsiWhiteSpace) next = next.getNextSibling();
    if (next == null || next.getNode() == null || next.getNode().getElementType() != CssElementTypes.CSS_SEMICOLON) return null;
    return new TextRange(statement.getTextRange().getStartOffset(), next.getTextRange().getEndOffset());
  }
}
