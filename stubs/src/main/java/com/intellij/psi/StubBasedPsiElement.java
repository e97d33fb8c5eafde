// Stand-in for the host's PSI element backed by a stub: the stub, plain.
package com.intellij.psi;

import com.intellij.psi.stubs.StubElement;

public interface StubBasedPsiElement<Stub extends StubElement> extends PsiElement {
  default Stub getStub() {
    return null;
  }

  default com.intellij.psi.stubs.IStubElementType getElementType() {
    return null;
  }
}
