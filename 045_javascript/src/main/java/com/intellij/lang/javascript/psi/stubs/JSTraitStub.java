/*
 * Declares the qualified stub that backs a trait element.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.JSTrait;

public interface JSTraitStub extends JSQualifiedStub<JSTrait> {
}
