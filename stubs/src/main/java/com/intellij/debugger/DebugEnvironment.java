// Stand-in for the host's debug environment of a debugger session: the contract only.
package com.intellij.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.configurations.RemoteConnection;
import com.intellij.psi.search.GlobalSearchScope;

public interface DebugEnvironment {
  ExecutionResult createExecutionResult() throws ExecutionException;

  GlobalSearchScope getSearchScope();

  boolean isRemote();

  RemoteConnection getRemoteConnection();

  boolean isPollConnection();

  String getSessionName();
}
