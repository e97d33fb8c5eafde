// Stand-in for the host's process killer: ends a process and every process it started.
package com.intellij.execution.process;

public class OSProcessManager {
  private static final OSProcessManager ourInstance = new OSProcessManager();

  public static OSProcessManager getInstance() {
    return ourInstance;
  }

  public boolean killProcessTree(Process process) {
    process.descendants().forEach(ProcessHandle::destroyForcibly);
    process.destroyForcibly();
    return true;
  }
}
