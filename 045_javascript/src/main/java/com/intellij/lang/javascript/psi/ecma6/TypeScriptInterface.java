/*
 * Represents a TypeScript interface as a JSClass with type parameters. Its getBody returns null by
 * default.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

public interface TypeScriptInterface extends JSClass, TypeScriptTypeParameterListOwner {
  default TypeScriptObjectType getBody() {
    return null;
  }
}
