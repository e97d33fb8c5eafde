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

  /** Texts are kept as they are, so the char table does not matter. */
  public static DummyHolder createHolder(PsiManager manager, PsiElement context, com.intellij.util.CharTable table) {
    return new DummyHolder(manager, context);
  }
}
