/*
 * Models a typeof type, whose referenced expression defaults to null unless overridden.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSReferenceExpression;

public interface TypeScriptTypeofType extends TypeScriptType {
  default JSReferenceExpression getExpression() {
    return null;
  }
}
