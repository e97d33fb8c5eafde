// Stand-in for the host's PsiReferenceRegistrar: plain.
package com.intellij.psi;

public class PsiReferenceRegistrar {
}
