/*
 * Treats a call signature as both a type member and a JSFunction.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSFunction;

public interface TypeScriptCallSignature extends TypeScriptTypeMember, JSFunction {
}
