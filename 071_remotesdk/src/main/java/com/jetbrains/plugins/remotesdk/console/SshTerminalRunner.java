/*
 * Variant of SshTerminalDirectRunner that gets its SSH session from the shared
 * SshConnectionManager for the project instead of RemoteSdkUtil.createRemoteSession. Shell
 * creation, the process handler and the TTY connector are all inherited unchanged.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteSdkException;
import com.jetbrains.plugins.remotesdk.transport.SshConnectionManager;
import com.jetbrains.plugins.remotesdk.transport.SshRemoteSession;

import java.nio.charset.Charset;

public class SshTerminalRunner extends SshTerminalDirectRunner {

  public SshTerminalRunner(Project project, RemoteCredentials data, Charset defaultCharset) {
    super(project, data, defaultCharset);
  }

  @Override
  protected SshRemoteSession createSshSession(RemoteCredentials credentials) throws RemoteSdkException {
    return SshConnectionManager.getInstance().getSession(myProject, credentials);
  }
}
