// Stand-in for the host's marker of elements read from compiled classes.
package com.intellij.psi;

public interface PsiCompiledElement extends PsiElement {
}
