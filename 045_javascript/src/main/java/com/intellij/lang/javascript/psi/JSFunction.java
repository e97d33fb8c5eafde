/*
 * A function, with its parameter list, body, return type and kind. The three predicates
 * isGetProperty, isSetProperty and isConstructor all compare getKind against one constant. An
 * implementation that overrides getKind alone therefore gets all three right. With the default
 * SIMPLE kind, all three are false.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;

public interface JSFunction extends JSQualifiedNamedElement, JSAttributeListOwner, JSSourceElement, PsiNameIdentifierOwner, JSExecutionScope {
  JSFunction[] EMPTY_ARRAY = new JSFunction[0];

  enum FunctionKind {
    GETTER, SETTER, CONSTRUCTOR, SIMPLE
  }

  default JSParameterList getParameterList() {
    return null;
  }

  /**
   * Delegates to the parameter list; when there is no list it returns the shared empty array.
   */
  default JSParameter[] getParameters() {
    JSParameterList list = getParameterList();
    return list == null ? JSParameter.EMPTY_ARRAY : list.getParameters();
  }

  default JSSourceElement[] getBody() {
    return JSSourceElement.EMPTY_ARRAY;
  }

  default JSType getReturnType() {
    return null;
  }

  default PsiElement getReturnTypeElement() {
    return null;
  }

  default boolean isGetProperty() {
    return getKind() == FunctionKind.GETTER;
  }

  default boolean isSetProperty() {
    return getKind() == FunctionKind.SETTER;
  }

  default boolean isConstructor() {
    return getKind() == FunctionKind.CONSTRUCTOR;
  }

  default FunctionKind getKind() {
    return FunctionKind.SIMPLE;
  }

  default boolean isOverride() {
    return false;
  }

  default boolean isReferencesArguments() {
    return false;
  }

  /**
   * Falls back to the plain name, so both names stay null unless getName is overridden.
   */
  @Override
  default String getQualifiedName() {
    return getName();
  }

  @Override
  default String getName() {
    return null;
  }

  @Override
  default PsiElement getNameIdentifier() {
    return null;
  }
}
