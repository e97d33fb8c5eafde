// Stand-in for the host's owner of PSI metadata: plain.
package com.intellij.psi.meta;

public interface PsiMetaOwner {
  PsiMetaData getMetaData();
}
