// Stand-in for the host's JavaCommandLine: plain.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;

public interface JavaCommandLine {
  JavaParameters getJavaParameters() throws ExecutionException;
}
