/*
 * Models an object type whose members default to the shared empty array, never null.
 */
package com.intellij.lang.javascript.psi.ecma6;

public interface TypeScriptObjectType extends TypeScriptType {
  default TypeScriptTypeMember[] getTypeMembers() {
    return TypeScriptTypeMember.EMPTY_ARRAY;
  }
}
