/*
 * Gives a string literal that lies inside a module one reference naming a message header; every
 * other element gets the empty array.
 */
package com.intellij.spring.integration.references;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.spring.integration.model.xml.fake.SpringIntegrationHeaderPsiReference;
import com.intellij.util.ProcessingContext;

/**
 * A string literal in a module's code names a message header.
 */
public class SpringIntegrationHeaderPsiReferenceProvider extends PsiReferenceProvider {
  public PsiReference[] getReferencesByElement(final PsiElement element, final ProcessingContext context) {
    // Non-literals yield null and so fail the String check below; a number literal such as 42 has
    // an Integer value and fails it too.
    final Object value = element instanceof PsiLiteralExpression ? ((PsiLiteralExpression)element).getValue() : null;
    final Module module = ModuleUtilCore.findModuleForPsiElement(element);
    // An element in no module gets no reference even when it is a string literal, since the header
    // reference is built with the module.
    if (!(value instanceof String) || module == null) return PsiReference.EMPTY_ARRAY;
    return new PsiReference[]{new SpringIntegrationHeaderPsiReference(element, (String)value, module)};
  }
}
