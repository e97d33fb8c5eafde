/*
 * Models a type assertion expression; both the asserted type and the inner expression default to
 * null.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSExpression;

public interface TypeScriptTypeAssertion extends JSExpression {
  default TypeScriptType getType() {
    return null;
  }

  default JSExpression getExpression() {
    return null;
  }
}
