/*
 * A variable subtype that adds no members to the variable interface.
 */
package com.intellij.lang.javascript.psi;

public interface JSLocalVariable extends JSVariable {
}
