// Stand-in for the host's PsiPolyVariantReference: plain.
package com.intellij.psi;

public interface PsiPolyVariantReference {
}
