/*
 * Marks elements that may carry a type parameter list; the default returns null, meaning none.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElement;

public interface TypeScriptTypeParameterListOwner extends JSElement {
  default TypeScriptTypeParameterList getTypeParameterList() {
    return null;
  }
}
