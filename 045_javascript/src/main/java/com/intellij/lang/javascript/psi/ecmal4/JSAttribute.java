/*
 * Describes an attribute as a named, stub-backed element whose values are name-value pairs, read
 * in full or by name.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.stubs.JSAttributeStub;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.StubBasedPsiElement;

public interface JSAttribute extends JSNamedElement, PsiNameIdentifierOwner, StubBasedPsiElement<JSAttributeStub> {
  /**
   * Shared zero-length array for returning no attributes without allocating.
   */
  JSAttribute[] EMPTY = new JSAttribute[0];
  String getName();
  JSAttributeNameValuePair[] getValues();
  JSAttributeNameValuePair getValueByName(String name);
}
