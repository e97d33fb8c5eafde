// Stand-in for the host's owner of type parameters.
package com.intellij.psi;

public interface PsiTypeParameterListOwner extends PsiElement {
}
