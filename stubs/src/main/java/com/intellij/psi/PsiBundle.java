// Stand-in for the host's PsiBundle: plain.
package com.intellij.psi;

public class PsiBundle {
}
