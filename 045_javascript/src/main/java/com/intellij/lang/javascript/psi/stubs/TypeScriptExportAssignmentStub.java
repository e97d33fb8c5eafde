/*
 * Stub form of an export assignment, holding its exported value string.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;

public interface TypeScriptExportAssignmentStub extends JSStubElement<TypeScriptExportAssignment>{
  String getExportedValue();
}
