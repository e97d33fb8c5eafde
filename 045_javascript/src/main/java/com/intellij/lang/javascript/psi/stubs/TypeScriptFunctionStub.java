/*
 * Declares the TypeScript function stub, adding nothing beyond the shared function stub base.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunction;

public interface TypeScriptFunctionStub extends JSFunctionStubBase<TypeScriptFunction> {
}
