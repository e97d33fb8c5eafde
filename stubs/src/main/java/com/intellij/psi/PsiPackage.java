// Stand-in for the host's PsiPackage: plain.
package com.intellij.psi;

public class PsiPackage {
}
