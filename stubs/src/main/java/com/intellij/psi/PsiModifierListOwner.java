// Stand-in for the host's owner of a Java modifier list: modifiers are asked of the list.
package com.intellij.psi;

public interface PsiModifierListOwner extends PsiElement {
  default PsiModifierList getModifierList() {
    return null;
  }

  default boolean hasModifierProperty(String name) {
    PsiModifierList list = getModifierList();
    return list != null && list.hasModifierProperty(name);
  }
}
