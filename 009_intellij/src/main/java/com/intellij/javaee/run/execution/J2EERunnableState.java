package com.intellij.javaee.run.execution;

import com.intellij.execution.ExecutionException;

/**
 * A run state that starts (or attaches to) the server for a process handler wrapper.
 */
public interface J2EERunnableState {
  J2EEProcess startJ2EEProcess(J2EEProcessHandlerWrapper processHandlerWrapper) throws ExecutionException;
}
