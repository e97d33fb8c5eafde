/*
 * Callback told that a traced file loaded, with its function scope and mapped-source preference.
 */
package com.intellij.javascript.trace.execution.common;

public interface FileLoadedHandler {
  void fileLoaded(OriginalTraceVirtualFile file, RuntimeFunctionScope functionScope, boolean useMappedSourceIfAvailable);
}
