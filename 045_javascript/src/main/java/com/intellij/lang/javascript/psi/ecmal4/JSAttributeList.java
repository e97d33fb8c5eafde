package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.StubElement;

/**
 * The modifiers and attributes before a declaration.
 */
public interface JSAttributeList extends JSElement, StubBasedPsiElement<StubElement> {
  enum AccessType {
    PACKAGE_LOCAL, PUBLIC, PROTECTED, PRIVATE
  }

  enum ModifierType {
    DYNAMIC, OVERRIDE, NATIVE, FINAL, VIRTUAL, STATIC, DECLARE;

    /** The keyword the modifier is written with. */
    public final String keyword = name().toLowerCase(java.util.Locale.ROOT);
  }

  default JSAttribute[] getAttributes() {
    return JSAttribute.EMPTY;
  }

  default boolean hasModifier(ModifierType modifier) {
    return false;
  }

  /** Whether the modifier's keyword is written in the list. */
  default boolean hasExplicitModifier(ModifierType modifier) {
    return hasModifier(modifier);
  }

  /** The access the declaration has, PACKAGE_LOCAL when none is written. */
  default AccessType getAccessType() {
    AccessType type = getExplicitAccessType();
    return type != null ? type : AccessType.PACKAGE_LOCAL;
  }

  default AccessType getExplicitAccessType() {
    return null;
  }

  default PsiElement findAccessTypeElement() {
    return null;
  }

  default String getNamespace() {
    return null;
  }

  /** The namespace the list names, as the newer API calls it. */
  default String getNamespace_2() {
    return getNamespace();
  }

  default JSConditionalCompileVariableReference getConditionalCompileVariableReference() {
    return null;
  }
}
