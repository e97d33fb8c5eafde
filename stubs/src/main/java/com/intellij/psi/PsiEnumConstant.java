// Stand-in for the host's enum constant: a field of an enum.
package com.intellij.psi;

public interface PsiEnumConstant extends PsiField {
}
