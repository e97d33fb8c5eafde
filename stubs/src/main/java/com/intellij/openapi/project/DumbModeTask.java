// Stand-in for the host's task run in indexing mode: the contract only.
package com.intellij.openapi.project;

public abstract class DumbModeTask {
  public abstract void performInDumbMode(com.intellij.openapi.progress.ProgressIndicator indicator);
}
