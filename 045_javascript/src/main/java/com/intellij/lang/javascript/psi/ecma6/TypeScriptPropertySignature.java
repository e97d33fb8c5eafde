/*
 * Models a stub-backed, named property signature that is a member of a TypeScript type. By default
 * it has no type (null) and is neither optional nor deprecated.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.stubs.TypeScriptPropertySignatureStub;
import com.intellij.psi.StubBasedPsiElement;

public interface TypeScriptPropertySignature extends TypeScriptTypeMember, JSNamedElement, StubBasedPsiElement<TypeScriptPropertySignatureStub> {
  default TypeScriptType getType() {
    return null;
  }

  default boolean isOptional() {
    return false;
  }

  default boolean isDeprecated() {
    return false;
  }
}
