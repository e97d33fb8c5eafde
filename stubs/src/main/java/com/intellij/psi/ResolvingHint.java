// Stand-in for the host's resolve hint: whether a reference may resolve to elements of a class.
package com.intellij.psi;

public interface ResolvingHint {
  boolean canResolveTo(Class<? extends PsiElement> elementClass);
}
