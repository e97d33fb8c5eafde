/*
 * Declares the class stub as a qualified stub of JSClass.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

public interface JSClassStub extends JSQualifiedStub<JSClass> {
}
