// Stand-in for the host's Java type parameter: its owner.
package com.intellij.psi;

public interface PsiTypeParameter extends PsiClass {
  default PsiTypeParameterListOwner getOwner() {
    return null;
  }
}
