// Stand-in for the host's error on access to an invalid element.
package com.intellij.psi;

public class PsiInvalidElementAccessException extends RuntimeException {
  public PsiInvalidElementAccessException(PsiElement element) {
    super("Element: " + element + " is invalid");
  }
}
