// Stand-in for the host's scripted answer to a message dialog in tests.
package com.intellij.openapi.ui;

public interface TestDialog {
  /** The answer: a button or choice index, or -1 for cancel. */
  int show(String message);
}
