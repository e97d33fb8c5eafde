// Stand-in for the host's PsiElementResolveResult: plain.
package com.intellij.psi;

public class PsiElementResolveResult {
}
