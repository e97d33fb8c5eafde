// Stand-in for the host's stub tree node: parent, children and the PSI it stands for.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

import java.util.Collections;
import java.util.List;

public interface StubElement<T extends PsiElement> {
  default StubElement getParentStub() {
    return null;
  }

  default List<StubElement> getChildrenStubs() {
    return Collections.emptyList();
  }

  default T getPsi() {
    return null;
  }

  default <S> S findChildStubByType(IStubElementType<S, ?> type) {
    for (StubElement child : getChildrenStubs()) {
      if (child instanceof StubBase && ((StubBase)child).getStubType() == type) {
        @SuppressWarnings("unchecked") S result = (S)child;
        return result;
      }
    }
    return null;
  }
}
