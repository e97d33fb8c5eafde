/*
 * Stub for qualified-named elements, adding a qualified name to the plain stub name.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.stubs.NamedStub;

public interface JSQualifiedStub<T extends JSQualifiedNamedElement> extends NamedStub<T>, JSStubElement<T> {
  String getQualifiedName();
}
