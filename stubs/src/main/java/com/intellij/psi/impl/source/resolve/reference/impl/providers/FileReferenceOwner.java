// Stand-in for the host's owner of file references (a path split into its parts).
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

public interface FileReferenceOwner {
  PsiFileReference getLastFileReference();
}
