/*
 * Turns a plain attribute value into Java class references through a JavaClassReferenceSet; EL
 * values and elements that are not attribute values get none.
 */
package com.intellij.jsf.references.libraries.providers;

import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceProvider;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceSet;
import com.intellij.util.ProcessingContext;

/**
 * Attribute values that name a Java class: the Java class references of the value.
 */
public class JsfWrappingPsiClassReferenceProvider extends PsiReferenceProvider {
  /**
   * One Java class provider per instance, reused by every reference set this provider builds.
   */
  private final JavaClassReferenceProvider myProvider = new JavaClassReferenceProvider();

  public static String getProviderName() {
    return "class";
  }

  @Override
  public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
    String value = MultiVariantsPsiReferenceProvider.plainValue(element);
    if (value == null) return PsiReference.EMPTY_ARRAY;
    // The value text range's start offset places the references inside the attribute value, after
    // its opening quote, not at the element's start.
    return new JavaClassReferenceSet(value, element, ElementManipulators.getValueTextRange(element).getStartOffset(), false, myProvider).getReferences();
  }
}
