/*
 * Models a named index signature inside a type. Its getParameterType and getType both return null
 * unless an implementation overrides them.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSNamedElement;

public interface TypeScriptIndexSignature extends TypeScriptTypeMember, JSNamedElement, com.intellij.psi.PsiNameIdentifierOwner {
  default TypeScriptType getParameterType() {
    return null;
  }

  default TypeScriptType getType() {
    return null;
  }
}
