// Stand-in for the host's stub index sink: plain.
package com.intellij.psi.stubs;

public interface IndexSink {
  default <Psi extends com.intellij.psi.PsiElement, K> void occurrence(StubIndexKey<K, Psi> indexKey, K value) {
  }
}
