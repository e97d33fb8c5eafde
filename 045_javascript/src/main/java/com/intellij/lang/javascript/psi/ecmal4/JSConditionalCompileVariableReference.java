/*
 * Models a reference to a conditional compilation variable. Its expression getter returns null by
 * default.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;

public interface JSConditionalCompileVariableReference extends JSElement {
  /** The variable's reference ("CONFIG::debug"). */
  default com.intellij.lang.javascript.psi.JSReferenceExpression getExpression() {
    return null;
  }
}
