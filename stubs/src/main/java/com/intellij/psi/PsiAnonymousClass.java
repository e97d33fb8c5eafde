// Stand-in for the host's PsiAnonymousClass: plain.
package com.intellij.psi;

public interface PsiAnonymousClass extends PsiClass {
}
