/*
 * Declares the stub of a single type, which must store its qualified type name.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType;

public interface TypeScriptSingleTypeStub extends JSStubElement<TypeScriptSingleType> {
  String getQualifiedTypeName();
}
