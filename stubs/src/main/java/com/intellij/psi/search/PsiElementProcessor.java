// Stand-in for the host's element processor: false stops the walk.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

public interface PsiElementProcessor<T extends PsiElement> {
  boolean execute(T element);
}
