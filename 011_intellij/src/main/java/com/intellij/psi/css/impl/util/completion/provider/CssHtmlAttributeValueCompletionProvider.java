/*
 * Completes [class=...] and [id=...] values from the current file. It finds the enclosing
 * attribute, then collects the names of every class selector, or every id selector, in the file
 * into an ordered set.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.css.CssAttribute;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.LinkedHashSet;
import java.util.Set;

/** Values in [class=...] and [id=...]: the class or id names the file's selectors use. */
public class CssHtmlAttributeValueCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    CssAttribute attribute = PsiTreeUtil.getParentOfType(parameters.getPosition(), CssAttribute.class);
    // Outside an attribute selector there is nothing to offer.
    if (attribute == null) return;
    Set<String> names = new LinkedHashSet<>();
    // The attribute name is compared ignoring case; any other attribute leaves the set empty, so
    // nothing is added.
    if ("class".equalsIgnoreCase(attribute.getName())) {
      for (CssClass cssClass : PsiTreeUtil.findChildrenOfType(parameters.getPosition().getContainingFile(), CssClass.class)) names.add(cssClass.getName());
    }
    else if ("id".equalsIgnoreCase(attribute.getName())) {
      for (CssIdSelector id : PsiTreeUtil.findChildrenOfType(parameters.getPosition().getContainingFile(), CssIdSelector.class)) names.add(id.getName());
    }
    for (String name : names) {
      // Empty names are skipped; duplicates were already dropped by the set.
      if (!name.isEmpty()) result.addElement(CssCompletionUtil.lookupItemForValue(name));
    }
  }
}
