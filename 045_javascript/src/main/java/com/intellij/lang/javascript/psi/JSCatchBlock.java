/*
 * A catch block, which adds no members to the base element.
 */
package com.intellij.lang.javascript.psi;

public interface JSCatchBlock extends JSElement {
}
