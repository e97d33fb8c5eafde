// Stand-in for the host's navigatable PSI element, plain.
package com.intellij.psi;

public interface NavigatablePsiElement extends PsiElement, com.intellij.navigation.NavigationItem {
}
