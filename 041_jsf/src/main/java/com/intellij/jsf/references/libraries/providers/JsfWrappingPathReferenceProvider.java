/*
 * Gives an attribute value its path references by handing the element to the platform's
 * PathReferenceManager, registered under the provider name "path".
 */
package com.intellij.jsf.references.libraries.providers;

import com.intellij.openapi.paths.PathReferenceManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

/**
 * Attribute values that are paths: the path references of the value.
 */
public class JsfWrappingPathReferenceProvider extends PsiReferenceProvider {
  public static String getProviderName() {
    return "path";
  }

  @Override
  public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
    // An EL value such as "#{bean.page}", or an element that is not an attribute value, gets no
    // path references.
    if (MultiVariantsPsiReferenceProvider.plainValue(element) == null) return PsiReference.EMPTY_ARRAY;
    return PathReferenceManager.getInstance().createReferences(element, false, false, true);
  }
}
