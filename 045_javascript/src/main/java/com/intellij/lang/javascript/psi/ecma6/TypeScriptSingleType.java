/*
 * Models a single TypeScript type whose qualified type name and type arguments both default to
 * null.
 */
package com.intellij.lang.javascript.psi.ecma6;

public interface TypeScriptSingleType extends TypeScriptType {
  default String getQualifiedTypeName() {
    return null;
  }

  default TypeScriptTypeArgumentList getTypeArguments() {
    return null;
  }
}
