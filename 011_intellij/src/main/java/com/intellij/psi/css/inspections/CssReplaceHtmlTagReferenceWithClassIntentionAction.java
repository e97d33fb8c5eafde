/*
 * Offers to rewrite the selector around a reported tag name, under a display name built from the
 * prefix and the tag name. Subclasses change only getPrefix, such as # for ids.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.util.PsiTreeUtil;

/** Turns the unknown tag name of a selector into a class selector of that name. */
public class CssReplaceHtmlTagReferenceWithClassIntentionAction implements LocalQuickFix {
  private final String myTagName;

  public CssReplaceHtmlTagReferenceWithClassIntentionAction(String tagName) {
    myTagName = tagName;
  }

  protected String getPrefix() {
    return ".";
  }

  @Override
  public String getName() {
    return CssBundle.message("css.replace.tag.reference.fix.name", getPrefix() + myTagName);
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    PsiElement element = descriptor.getPsiElement();
    // The element itself counts if it is a simple selector.
    CssSimpleSelector selector = PsiTreeUtil.getParentOfType(element, CssSimpleSelector.class, false);
    if (selector == null) return;
    String text = selector.getText();
    // Only the first occurrence of the name in the selector text gets the prefix, so div:hover
    // becomes .div:hover. If the name is absent, nothing changes.
    int at = text.indexOf(myTagName);
    if (at < 0) return;
    CssSimpleSelector replacement = CssElementFactory.getInstance(project)
      .createSimpleSelector(text.substring(0, at) + getPrefix() + text.substring(at), selector.getContainingFile().getFileType());
    if (replacement != null) selector.replace(replacement);
  }
}
