package com.jetbrains.plugins.remotesdk;

import com.intellij.execution.process.OSProcessHandler;
import com.intellij.remote.RemoteSshProcess;

/**
 * Handler of a process that runs on a remote host: its output is read like a local one's, and
 * ending it closes its channel (a remote process has no local descendants).
 */
public class BaseRemoteProcessHandler<T extends RemoteSshProcess> extends OSProcessHandler {
  protected final T myProcess;

  public BaseRemoteProcessHandler(T process, String commandLine) {
    super(process, commandLine);
    myProcess = process;
  }

  @Override
  public void destroyProcess() {
    myProcess.destroy();
  }
}
