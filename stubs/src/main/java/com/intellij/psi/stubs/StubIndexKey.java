// Stand-in for the host's stub index id: an index id whose values are PSI elements.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.util.indexing.ID;

public class StubIndexKey<K, Psi extends PsiElement> extends ID<K, Void> {
  private StubIndexKey(String name) {
    super(name);
  }

  public static <K, Psi extends PsiElement> StubIndexKey<K, Psi> createIndexKey(String name) {
    return new StubIndexKey<>(name);
  }
}
