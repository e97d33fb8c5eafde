/*
 * Models a TypeScript array type. Its getType returns null unless an implementation overrides it.
 */
package com.intellij.lang.javascript.psi.ecma6;

public interface TypeScriptArrayType extends TypeScriptType {
  default TypeScriptType getType() {
    return null;
  }
}
