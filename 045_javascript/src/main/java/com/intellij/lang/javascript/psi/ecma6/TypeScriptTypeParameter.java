/*
 * Models a named type parameter and offers a shared empty array of them.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSNamedElement;

public interface TypeScriptTypeParameter extends JSNamedElement {
  TypeScriptTypeParameter[] EMPTY_ARRAY = new TypeScriptTypeParameter[0];
}
