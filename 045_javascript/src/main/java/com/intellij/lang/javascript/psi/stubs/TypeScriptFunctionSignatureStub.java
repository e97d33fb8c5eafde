/*
 * Declares the signature stub; an implementation must store whether the signature is optional.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;

public interface TypeScriptFunctionSignatureStub extends JSFunctionStubBase<TypeScriptFunctionSignature> {
  boolean isOptional();
}
