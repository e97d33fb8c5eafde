// Stand-in for the host's PSI tree change listener that ignores every change.
package com.intellij.psi;

public abstract class PsiTreeChangeAdapter implements PsiTreeChangeListener {
}
