/*
 * A function's parameter list; JSFunction.getParameters delegates to its getParameters.
 */
package com.intellij.lang.javascript.psi;

public interface JSParameterList extends JSElement {
  JSParameter[] getParameters();
}
