// Stand-in for the host's LighterLazyParseableNode: a light node parsed when first needed; plain.
package com.intellij.lang;

import com.intellij.psi.PsiFile;

public class LighterLazyParseableNode {
  public PsiFile getContainingFile() {
    return null;
  }

  public CharSequence getText() {
    return "";
  }
}
