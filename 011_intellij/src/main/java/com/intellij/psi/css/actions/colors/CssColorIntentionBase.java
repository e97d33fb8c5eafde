/*
 * Supplies the shared pieces for CSS color intentions. It offers them only in CSS files or files
 * that embed CSS, and runs their invocation inside a write action. It also provides a helper that
 * maps the element at the caret to the color-bearing term or color function that subclasses act
 * on.
 */
package com.intellij.psi.css.actions.colors;

import com.intellij.codeInsight.intention.BaseElementAtCaretIntentionAction;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssPsiColorUtil;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CssColorIntentionBase extends BaseElementAtCaretIntentionAction {

  /**
   * Invalid elements are rejected before the containing file is read, so an element removed by an
   * edit never offers the intention.
   */
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    if (!element.isValid()) return false;
    PsiFile file = element.getContainingFile();
    return file instanceof CssFile || CssSupportLoader.isInFileThatSupportsEmbeddedCss(file);
  }

  @Override
  public boolean startInWriteAction() {
    return true;
  }

  /**
   * Returns a color term, a color function, or the nearest enclosing term, so the result may not
   * be a color; null when nothing fits.
   */
  protected static PsiElement getPossibleColorTerm(@Nullable PsiElement element) {
    // With the caret after a value, the element is trailing whitespace, so the search moves back
    // to the last visible token.
    if (element instanceof PsiWhiteSpace) {
      element = PsiTreeUtil.prevVisibleLeaf(element);
    }
    if (element == null || !element.isValid()) return null;
    ASTNode node = element.getNode();
    if (node == null) return null;

    // Runs after the whitespace step, so in "color: red; " the search goes whitespace, then ";",
    // then "red".
    if (node.getElementType() == CssElementTypes.CSS_SEMICOLON || node.getElementType() == CssElementTypes.CSS_RBRACE) {
      element = PsiTreeUtil.prevVisibleLeaf(element); // skip semicolon or closing brace
    }

    CssTerm colorTerm = CssPsiColorUtil.getColorTerm(element);
    // A term that is not a color, or no term at all, falls back to the element itself or an
    // enclosing function (non-strict lookup) whose color resolves.
    if (colorTerm == null || !CssPsiColorUtil.isColorTerm(colorTerm)) {
      CssFunction function = PsiTreeUtil.getParentOfType(element, CssFunction.class, false);
      if (function != null && CssPsiColorUtil.getColor(function) != null) {
        return function;
      }
    }

    // A term that failed the color check is still returned here when no color function was found.
    return colorTerm != null? colorTerm : PsiTreeUtil.getParentOfType(element, CssTerm.class);
  }
}
