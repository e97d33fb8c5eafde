/*
 * A do-while loop; its condition comes from the shared loop getter.
 */
package com.intellij.lang.javascript.psi;

public interface JSDoWhileStatement extends JSLoopStatement {
}
