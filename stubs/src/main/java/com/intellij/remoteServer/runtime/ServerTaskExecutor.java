// Stand-in for the host's executor of a server connection's tasks: runs each at once on the calling thread.
package com.intellij.remoteServer.runtime;

public class ServerTaskExecutor {
  public void submit(Runnable task) {
    task.run();
  }
}
