/*
 * Gives TypeScript type elements shared array constants. ARRAY_FACTORY returns the shared
 * EMPTY_ARRAY for a count of zero and a new array for any other count.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.util.ArrayFactory;

/**
 * A type written in TypeScript source.
 */
public interface TypeScriptType extends JSElement {
  TypeScriptType[] EMPTY_ARRAY = new TypeScriptType[0];
  ArrayFactory<TypeScriptType> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new TypeScriptType[count];
}
