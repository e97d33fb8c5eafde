// Stand-in for the host's factory of holders for elements made outside a file.
package com.intellij.psi.impl.source;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

public class DummyHolderFactory {
  private DummyHolderFactory() {
  }

  public static DummyHolder createHolder(PsiManager manager, PsiElement context) {
    return new DummyHolder(manager, context);
  }
}
