/*
 * Models a type argument list whose getTypeArguments defaults to the shared empty array, not null.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElement;

public interface TypeScriptTypeArgumentList extends JSElement {
  default TypeScriptType[] getTypeArguments() {
    return TypeScriptType.EMPTY_ARRAY;
  }
}
