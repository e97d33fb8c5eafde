// Stand-in for the host's SmartPointerManager: pointers keep the element they were made for.
package com.intellij.psi;

public class SmartPointerManager {

  private static final SmartPointerManager ourInstance = new SmartPointerManager();

  public static SmartPointerManager getInstance(com.intellij.openapi.project.Project project) {
    return ourInstance;
  }

  public <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(E element) {
    return () -> element;
  }
  public SmartPsiFileRange createSmartPsiFileRangePointer(PsiFile file, com.intellij.openapi.util.TextRange range) {
    return new SmartPsiFileRange(file, range);
  }

}
