package com.intellij.javaee.run.localRun;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;

import java.util.Map;

/**
 * A server's startup or shutdown script: its text for the user and the process it starts.
 */
public interface ExecutableObject {
  String getDisplayString();

  OSProcessHandler createProcessHandler(String workingDirectory, Map<String, String> envVariables) throws ExecutionException;
}
