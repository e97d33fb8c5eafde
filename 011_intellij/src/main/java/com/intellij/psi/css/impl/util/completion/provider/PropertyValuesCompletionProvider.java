/*
 * Completes declaration values. It finds the enclosing declaration, resolves its property
 * descriptor through CssDescriptorsUtil, and turns each variant that descriptor offers at the
 * caret position into a lookup element.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

/** Values of a declaration: the keywords and lookups its property's descriptor gives at the position. */
public class PropertyValuesCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    CssDeclaration declaration = PsiTreeUtil.getParentOfType(parameters.getPosition(), CssDeclaration.class);
    CssPropertyDescriptor descriptor = declaration == null ? null : CssDescriptorsUtil.getPropertyDescriptor(declaration);
    // No enclosing declaration, or a property with no known descriptor, yields no entries.
    if (descriptor == null) return;
    // Variants arrive as plain Objects and go to valueLookupElement as they are, in the
    // descriptor's order.
    for (Object variant : descriptor.getVariants(parameters.getPosition())) result.addElement(CssCompletionUtil.valueLookupElement(variant));
  }
}
