/*
 * Marks the elements an object type lists as its members, and offers a shared empty array of them.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElement;

public interface TypeScriptTypeMember extends JSElement {
  TypeScriptTypeMember[] EMPTY_ARRAY = new TypeScriptTypeMember[0];
}
