/*
 * Declares the qualified stub behind an implicit TypeScript module.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptImplicitModule;

public interface TypeScriptImplicitModuleStub extends JSQualifiedStub<TypeScriptImplicitModule> {
}
