package com.intellij.lang.javascript.psi;

/**
 * A block of statements between braces.
 */
public interface JSBlockStatement extends JSStatement {
}
