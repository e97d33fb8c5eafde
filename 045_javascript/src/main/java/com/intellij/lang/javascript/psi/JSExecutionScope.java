package com.intellij.lang.javascript.psi;

/**
 * Code with a scope of its own for the names declared in it: a function or a file.
 */
public interface JSExecutionScope extends JSElement {
}
