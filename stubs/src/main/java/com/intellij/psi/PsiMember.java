// Stand-in for the host's Java class member: members answer plainly unless an implementation overrides them.
package com.intellij.psi;

public interface PsiMember extends PsiModifierListOwner {
  default PsiClass getContainingClass() {
    return null;
  }

  default boolean hasModifierProperty(String name) {
    return false;
  }
}
