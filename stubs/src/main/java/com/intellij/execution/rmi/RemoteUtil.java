// Stand-in for the host's helpers of remote calls: the cause of a remote failure.
package com.intellij.execution.rmi;

public final class RemoteUtil {
  private RemoteUtil() {
  }

  public static Throwable unwrap(Throwable e) {
    return e.getCause() == null ? e : e.getCause();
  }
}
