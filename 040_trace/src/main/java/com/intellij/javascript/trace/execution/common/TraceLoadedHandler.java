/*
 * Callback given a trace's id once that trace has loaded.
 */
package com.intellij.javascript.trace.execution.common;

public interface TraceLoadedHandler {
  void traceLoaded(@org.jetbrains.annotations.NotNull String traceId);
}
