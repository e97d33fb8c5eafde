/*
 * Callback that saveTrace runs with a file string once saving finishes.
 */
package com.intellij.javascript.trace.execution.common;

public interface TraceSavedHandler {
  void traceSaved(String file);
}
