/*
 * A declared variable, with its initializer, declared type, flags and qualified name. The two text
 * getters are derived: getInitializerText and getTypeString return the text of getInitializer and
 * getTypeElement, or null where those return null. An implementation therefore only needs to
 * override the element getters.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.PsiElement;

public interface JSVariable extends JSQualifiedNamedElement, JSAttributeListOwner, JSTypeDeclarationOwner {
  JSVariable[] EMPTY_ARRAY = new JSVariable[0];

  default JSExpression getInitializer() {
    return null;
  }

  default String getInitializerText() {
    JSExpression initializer = getInitializer();
    return initializer == null ? null : initializer.getText();
  }

  default boolean hasInitializer() {
    return getInitializer() != null;
  }

  /** The declared type as written, or null. */
  default String getTypeString() {
    PsiElement typeElement = getTypeElement();
    return typeElement == null ? null : typeElement.getText();
  }

  default PsiElement getTypeElement() {
    return null;
  }

  /**
   * Redeclares the owner's type getter, still defaulting to null.
   */
  default JSType getType() {
    return null;
  }

  default boolean isConst() {
    return false;
  }

  /** Whether the variable is scoped to its block (let, const) rather than to its function. */
  default boolean hasBlockScope() {
    return false;
  }

  /**
   * Falls back to the plain name, without any namespace prefix.
   */
  @Override
  default String getQualifiedName() {
    return getName();
  }
}
