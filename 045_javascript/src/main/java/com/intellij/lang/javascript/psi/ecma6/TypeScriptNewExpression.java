/*
 * Adds TypeScript type arguments to a new-expression. The default getTypeArguments returns null.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSNewExpression;

public interface TypeScriptNewExpression extends JSNewExpression {
  default TypeScriptTypeArgumentList getTypeArguments() {
    return null;
  }
}
