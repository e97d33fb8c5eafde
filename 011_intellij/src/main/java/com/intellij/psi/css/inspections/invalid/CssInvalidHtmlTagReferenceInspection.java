/*
 * Reports type selectors whose element name is not a possible tag for the selector's context, and
 * highlights them as errors. Quick fixes come from every registered descriptor provider. Three
 * more fixes are added after them: one registers the name as a custom HTML tag, and two turn the
 * reference into an id or a class selector. Only simple selectors are examined, because the
 * handler for whole selectors does nothing.
 */
package com.intellij.psi.css.inspections.invalid;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.htmlInspections.AddCustomTagOrAttributeIntentionAction;
import com.intellij.codeInspection.htmlInspections.HtmlUnknownTagInspectionBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.css.inspections.CssReplaceHtmlTagReferenceWithClassIntentionAction;
import com.intellij.psi.css.inspections.CssReplaceHtmlTagReferenceWithIdIntentionAction;
import com.intellij.xml.XmlBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class CssInvalidHtmlTagReferenceInspection extends CssBaseInspection {

  @Nls
  @NotNull
  public String getDisplayName() {
    return CssBundle.message("invalid.css.selector");
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new UnknownTagVisitor(holder);
  }

  private static class UnknownTagVisitor extends CssElementVisitor {
    /**
     * This holder receives the problems, and its on-the-fly flag is passed on to the providers
     * when they build their fixes.
     */
    private final ProblemsHolder myHolder;

    public UnknownTagVisitor(final ProblemsHolder holder) {
      myHolder = holder;
    }

    /**
     * A whole selector needs no check here; the work happens per simple selector.
     */
    @Override public void visitCssSelector(final CssSelector selector) {
      // do nothing
    }

    @Override
    public void visitCssSimpleSelector(final CssSimpleSelector selector) {
      final String tagName = selector.getElementName();

      PsiElement element = selector.getNameIdentifier();
      // Selectors with no name identifier, an empty name, or a name that CssUtil treats as
      // containing strange characters are skipped.
      if (element == null || CssUtil.containsStrangeCharacter(tagName) || tagName.isEmpty()) {
        return;
      }

      // CssDescriptorsUtil judges the name against the selector's context, not only by the name
      // itself.
      if (!CssDescriptorsUtil.isPossibleSelector(tagName, selector)) {
        String message = CssBundle.message("css.selector.matches.unknown.element", tagName);

        List<LocalQuickFix> quickFixes = new ArrayList<>();
        // Provider fixes are collected first, in extension order, so they appear before the three
        // generic fixes added below.
        for (CssElementDescriptorProvider descriptorProvider : CssElementDescriptorProvider.EP_NAME.getExtensions()) {
          LocalQuickFix[] localQuickFixes = descriptorProvider.getQuickFixesForUnknownSimpleSelector(tagName, selector, myHolder.isOnTheFly());
          quickFixes.addAll(Arrays.asList(localQuickFixes));
        }

        // The fix adds the name to the custom tag list stored under the unknown HTML tag
        // inspection's key.
        quickFixes.add(new AddCustomTagOrAttributeIntentionAction(HtmlUnknownTagInspectionBase.TAG_KEY, tagName, XmlBundle.message("add.custom.html.tag", tagName)));
        quickFixes.add(new CssReplaceHtmlTagReferenceWithIdIntentionAction(tagName));
        quickFixes.add(new CssReplaceHtmlTagReferenceWithClassIntentionAction(tagName));

        myHolder.registerProblem(element, message, ProblemHighlightType.ERROR, quickFixes.toArray(new LocalQuickFix[quickFixes.size()]));
      }
    }
  }

}
