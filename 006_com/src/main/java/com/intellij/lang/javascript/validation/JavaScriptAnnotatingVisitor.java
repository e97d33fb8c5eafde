package com.intellij.lang.javascript.validation;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;

/**
 * Annotator of JavaScript files: the common checks, and references that must resolve.
 */
public class JavaScriptAnnotatingVisitor extends JSAnnotatingVisitor {
  /**
   * Reports each reference of the element that is not soft and resolves to nothing.
   */
  protected void checkReferences(PsiElement element) {
    for (PsiReference reference : element.getReferences()) {
      if (reference.isSoft()) continue;
      boolean resolved = reference instanceof PsiPolyVariantReference
                         ? ((PsiPolyVariantReference)reference).multiResolve(false).length > 0 : reference.resolve() != null;
      if (!resolved) {
        myHolder.createErrorAnnotation(element, ProblemsHolder.unresolvedReferenceMessage(reference));
      }
    }
  }
}
