package com.intellij.javaee.model.common;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

/**
 * An element of a Java EE model, from a descriptor or from annotations.
 */
public interface CommonModelElement {
  PsiElement getIdentifyingPsiElement();

  PsiManager getPsiManager();
}
