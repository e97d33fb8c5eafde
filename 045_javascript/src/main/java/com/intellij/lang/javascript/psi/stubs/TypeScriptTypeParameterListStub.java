/*
 * Declares the type parameter list stub, adding no members of its own.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;

public interface TypeScriptTypeParameterListStub extends JSStubElement<TypeScriptTypeParameterList> {
}
