/*
 * Describes a TypeScript module as a qualified-named source element with attributes. It is backed
 * by a stub of type StubT and can be flagged as deprecated or internal.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.StubElement;

public interface TypeScriptModule<StubT extends StubElement> extends JSSourceElement, JSQualifiedNamedElement, JSAttributeListOwner, StubBasedPsiElement<StubT> {
  boolean isDeprecated();
  boolean isInternal();
}
