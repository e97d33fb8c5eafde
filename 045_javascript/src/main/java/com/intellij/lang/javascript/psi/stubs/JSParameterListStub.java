/*
 * Declares the parameter list stub, adding nothing beyond JSStubElement.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSParameterList;

public interface JSParameterListStub extends JSStubElement<JSParameterList> {
}
