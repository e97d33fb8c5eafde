// Stand-in for the host's outcome callback of an agent task.
package com.intellij.remoteServer.util;

public abstract class CallbackWrapper<T> {
  public abstract void onSuccess(T result);

  public abstract void onError(String errorMessage);
}
