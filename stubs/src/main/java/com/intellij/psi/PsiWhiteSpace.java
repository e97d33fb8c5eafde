// Stand-in for the host's PsiWhiteSpace: plain.
package com.intellij.psi;

public interface PsiWhiteSpace {
}
