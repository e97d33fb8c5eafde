// Stand-in for the host's stub that carries a name, plain.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiNamedElement;

public interface NamedStub<T extends PsiNamedElement> extends StubElement<T> {
  default String getName() {
    return null;
  }
}
