/*
 * Requires a parameter stub to store whether the parameter is optional and whether it is a rest
 * parameter.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSParameter;

public interface JSParameterStub extends JSStubElement<JSParameter> {
  boolean isOptional();

  boolean isRest();
}
