package com.jetbrains.plugins.remotesdk.console;

import com.jetbrains.plugins.remotesdk.BaseRemoteProcessHandler;
import com.jetbrains.plugins.remotesdk.transport.JschShellProcess;

/**
 * Handler of the shell of an SSH terminal tab.
 */
public class SshConsoleProcessHandler extends BaseRemoteProcessHandler<JschShellProcess> {
  public SshConsoleProcessHandler(JschShellProcess process) {
    super(process, process.getSession().toString());
  }
}
