// Stand-in for the host's PsiFileBase: plain.
package com.intellij.extapi.psi;

public abstract class PsiFileBase {
}
