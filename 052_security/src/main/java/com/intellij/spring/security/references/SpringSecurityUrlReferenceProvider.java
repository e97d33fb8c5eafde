/*
 * Builds path references for a URL attribute value through the platform path reference manager,
 * with no extra path providers.
 */
package com.intellij.spring.security.references;

import com.intellij.openapi.paths.PathReferenceManager;
import com.intellij.openapi.paths.PathReferenceProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

public class SpringSecurityUrlReferenceProvider extends PsiReferenceProvider {

  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    // The true argument makes the references soft, so an unresolved path is not reported as an
    // error.
    return PathReferenceManager.getInstance().createReferences(element, true, new PathReferenceProvider[0]);
  }

}
