/*
 * A for loop; only the inherited condition getter is declared for it.
 */
package com.intellij.lang.javascript.psi;

public interface JSForStatement extends JSLoopStatement {
}
