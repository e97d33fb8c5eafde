package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.stubs.TypeScriptImplicitModuleStub;

/**
 * One of the outer modules "module A.B.C" declares implicitly (A and A.B).
 */
public interface TypeScriptImplicitModule extends TypeScriptModule<TypeScriptImplicitModuleStub> {
  default TypeScriptModule<?> getRealModule() {
    return null;
  }
}
