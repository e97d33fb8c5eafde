/*
 * Quick fix that rewrites the colon prefix of a pseudo-selector to a fixed count, for example
 * turning ":before" into "::before". The constructor takes both the current and the wanted colon
 * counts to build the fix title, but stores only the wanted count for applyFix.
 */
package com.intellij.psi.css.inspections.invalid.fixes;

import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssPseudoSelector;

import org.jetbrains.annotations.NotNull;

public class ReplacePseudoPrefixQuickFix extends LocalQuickFixBase {
  /**
   * Number of colons the rewritten selector gets.
   */
  private final int newLength;

  public ReplacePseudoPrefixQuickFix(final int actualLength, final int expectedLength) {
    super(
      CssBundle.message("css.inspections.invalid.pseudo.prefix.quickfix", StringUtil.repeatSymbol(':', actualLength), StringUtil.repeatSymbol(':', expectedLength)));
    newLength = expectedLength;
  }

  public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
    final PsiElement pseudoSelector = descriptor.getPsiElement();
    // A count of zero would leave no prefix at all, so it changes nothing, as does an element that
    // is not a pseudo-selector.
    if (newLength > 0 && pseudoSelector instanceof CssPseudoSelector) {
      final String name = ((CssPseudoSelector)pseudoSelector).getName();
      final CssElementFactory elementFactory = CssElementFactory.getInstance(project);

      // Keeps a leading backslash escape on the rebuilt selector.
      final boolean isEscaped = StringUtil.startsWithChar(pseudoSelector.getText().trim(), '\\');

      // With newLength 2 and name "before" the text is "::before", built for the containing file's
      // type and then swapped in.
      final CssPseudoSelector newPseudoSelector = elementFactory.createPseudoSelector(StringUtil.repeatSymbol(':', newLength) + name, pseudoSelector.getContainingFile().getFileType(), isEscaped);
      pseudoSelector.replace(
        newPseudoSelector);
    }
  }
}
