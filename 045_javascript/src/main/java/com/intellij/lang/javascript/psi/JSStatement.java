/*
 * Base of the statements, each also a source element; EMPTY is the shared empty array.
 */
package com.intellij.lang.javascript.psi;

public interface JSStatement extends JSElement, JSSourceElement {
  JSStatement[] EMPTY = new JSStatement[0];
}
