/*
 * Marks a while loop in the PSI tree as a loop statement and adds no members of its own.
 */
package com.intellij.lang.javascript.psi;

public interface JSWhileStatement extends JSLoopStatement {
}
