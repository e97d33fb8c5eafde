package com.intellij.javaee.run.localRun;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;

import java.util.Map;

/**
 * Something a local server is started (or stopped) with, such as a startup script.
 */
public interface ExecutableObject {
  /** Starts it in the folder (its own where null) with the environment variables added. */
  OSProcessHandler createProcessHandler(String workingDirectory, Map<String, String> envVariables) throws ExecutionException;
}
