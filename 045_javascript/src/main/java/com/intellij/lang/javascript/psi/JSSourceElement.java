/*
 * An element a function body is made of, as getBody returns them, with a shared empty array.
 */
package com.intellij.lang.javascript.psi;

public interface JSSourceElement extends JSElement {
  JSSourceElement[] EMPTY_ARRAY = new JSSourceElement[0];
}
