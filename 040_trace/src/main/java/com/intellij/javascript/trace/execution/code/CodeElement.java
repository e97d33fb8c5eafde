package com.intellij.javascript.trace.execution.code;

/**
 * A piece of traced code with its place in the file.
 */
public interface CodeElement {
  CodeRange getCodeRange();
}
