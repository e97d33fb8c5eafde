/*
 * Declares the attribute stub, which combines the named-stub and JavaScript-stub contracts.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.psi.stubs.NamedStub;

public interface JSAttributeStub extends NamedStub<JSAttribute>, JSStubElement<JSAttribute> {
}
