/*
 * Declares the trait element, which has a qualified name and a name identifier. It is a source
 * element backed by a JSTraitStub, so it can be read from stubs.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.stubs.JSTraitStub;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.StubBasedPsiElement;

public interface JSTrait extends JSQualifiedNamedElement, JSSourceElement, PsiNameIdentifierOwner, StubBasedPsiElement<JSTraitStub> {
}
