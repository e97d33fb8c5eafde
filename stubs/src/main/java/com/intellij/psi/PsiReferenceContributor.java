// Stand-in for the host's PsiReferenceContributor: plain.
package com.intellij.psi;

public class PsiReferenceContributor {
}
