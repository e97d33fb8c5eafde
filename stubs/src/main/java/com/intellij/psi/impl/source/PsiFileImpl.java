// Stand-in for the host's PsiFileImpl: plain.
package com.intellij.psi.impl.source;

public abstract class PsiFileImpl {
}
