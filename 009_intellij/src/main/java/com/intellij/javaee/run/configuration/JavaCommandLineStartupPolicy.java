package com.intellij.javaee.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;

/**
 * Builds the Java command line that starts a local server.
 */
public interface JavaCommandLineStartupPolicy {
  JavaParameters createCommandLine(CommonModel configuration) throws ExecutionException;
}
