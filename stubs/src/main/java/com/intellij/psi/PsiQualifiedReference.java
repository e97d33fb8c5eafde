// Stand-in for the host's PsiQualifiedReference: plain.
package com.intellij.psi;

public interface PsiQualifiedReference {
}
