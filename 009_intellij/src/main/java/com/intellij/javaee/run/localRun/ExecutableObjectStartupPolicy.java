package com.intellij.javaee.run.localRun;

import com.intellij.execution.ExecutionException;
import com.intellij.javaee.run.configuration.CommonModel;

/**
 * Starts a local server through a startup script rather than a Java command line.
 */
public interface ExecutableObjectStartupPolicy {
  ExecutableObject createStartupScript(CommonModel model) throws ExecutionException;
}
