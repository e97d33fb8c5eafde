/*
 * Describes a TypeScript export assignment element that is stub-based, so its exported value is
 * also available from TypeScriptExportAssignmentStub. findReferencedElements is declared never to
 * return null.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.stubs.TypeScriptExportAssignmentStub;
import com.intellij.psi.StubBasedPsiElement;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface TypeScriptExportAssignment extends JSSourceElement, StubBasedPsiElement<TypeScriptExportAssignmentStub> {
  String getExportedValue();
  @NotNull
  Collection<JSElement> findReferencedElements();
}
