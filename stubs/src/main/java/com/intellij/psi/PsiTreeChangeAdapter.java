// Stand-in for the host's PsiTreeChangeAdapter: plain.
package com.intellij.psi;

public abstract class PsiTreeChangeAdapter {
}
