/*
 * Models a stub-backed signature that is both a type member and a JSFunction. Its isOptional
 * returns false unless an implementation overrides it.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.stubs.TypeScriptFunctionSignatureStub;
import com.intellij.psi.StubBasedPsiElement;

public interface TypeScriptFunctionSignature extends TypeScriptTypeMember, JSFunction, StubBasedPsiElement<TypeScriptFunctionSignatureStub> {
  default boolean isOptional() {
    return false;
  }
}
