// Stand-in for the host's path reference provider (extension com.intellij.pathReferenceProvider): adds its references of a path value; true where no other references are to be made.
package com.intellij.openapi.paths;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.List;

public interface PathReferenceProvider {
  boolean createReferences(PsiElement psiElement, List<PsiReference> references, boolean soft);

  PathReference getPathReference(String path, PsiElement element);
}
