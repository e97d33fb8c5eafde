// Stand-in for the host's process listener: every member does nothing unless overridden.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public interface ProcessListener extends java.util.EventListener {
  default void startNotified(ProcessEvent event) {
  }

  default void processTerminated(ProcessEvent event) {
  }

  default void onTextAvailable(ProcessEvent event, Key outputType) {
  }

  default void processWillTerminate(ProcessEvent event, boolean willBeDestroyed) {
  }
}
