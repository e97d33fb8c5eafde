/*
 * Declares the module stub, which must record whether the module is deprecated.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;

public interface TypeScriptModuleStub extends JSQualifiedStub<TypeScriptModule> {
  boolean isDeprecated();
}
