// Stand-in for the host's Java method element.
package com.intellij.psi;

public interface PsiMethod extends PsiMember, PsiTypeParameterListOwner {
}
