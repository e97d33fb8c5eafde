// Stand-in for the host's PSI file implementation: files here have no stub trees.
package com.intellij.psi.impl.source;

import com.intellij.psi.PsiFile;
import com.intellij.psi.stubs.StubElement;

public abstract class PsiFileImpl implements PsiFile {
  public StubElement getStub() {
    return null;
  }
}
