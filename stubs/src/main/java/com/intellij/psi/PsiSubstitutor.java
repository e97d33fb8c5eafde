// Stand-in for the host's type substitutor: plain.
package com.intellij.psi;

public interface PsiSubstitutor {
}
