/*
 * Declares the object type stub, adding no members of its own.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;

public interface TypeScriptObjectTypeStub extends JSStubElement<TypeScriptObjectType> {
}
