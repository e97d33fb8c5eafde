/*
 * Declares the type argument list stub, adding no members of its own.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;

public interface TypeScriptTypeArgumentListStub extends JSStubElement<TypeScriptTypeArgumentList> {
}
