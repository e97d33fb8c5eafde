/*
 * Declares a named stub for a property signature, which must store its optional and deprecated
 * flags.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;

public interface TypeScriptPropertySignatureStub extends JSStubElement<TypeScriptPropertySignature>, com.intellij.psi.stubs.NamedStub<TypeScriptPropertySignature> {
  boolean isOptional();

  boolean isDeprecated();
}
