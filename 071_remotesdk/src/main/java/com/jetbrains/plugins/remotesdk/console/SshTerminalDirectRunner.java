/*
 * Terminal runner that opens an SSH shell for the given credentials and connects it to the
 * terminal widget. createProcess obtains a session and starts a remote shell. The shell is then
 * wrapped in an SshConsoleProcessHandler and in a TTY connector that uses the configured charset.
 * Session creation is an overridable hook so a subclass can supply sessions another way.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteSdkException;
import com.jediterm.terminal.TtyConnector;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.transport.JschShellProcess;
import com.jetbrains.plugins.remotesdk.transport.SshRemoteSession;

import java.nio.charset.Charset;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.terminal.AbstractTerminalRunner;

public class  SshTerminalDirectRunner extends AbstractTerminalRunner<JschShellProcess>{
  private final RemoteCredentials myCredentials;
  private final Charset myDefaultCharset;

  public SshTerminalDirectRunner(Project project, RemoteCredentials credentials, Charset defaultCharset) {
    super(project);
    myCredentials = credentials;
    myDefaultCharset = defaultCharset;
  }

  @Override
  protected JschShellProcess createProcess(@Nullable String directory) throws ExecutionException {
    // Any failure, including session creation, is rethrown with its cause as the
    // ExecutionException the terminal framework expects. The directory argument is not used.
    try {
      SshRemoteSession session = createSshSession(myCredentials);
      return session.shell();
    }
    catch (Exception e) {
      throw new ExecutionException("Exception running remote shell", e);
    }
  }

  protected SshRemoteSession createSshSession(RemoteCredentials credentials) throws RemoteSdkException {
    // Obtains the session from RemoteSdkUtil.createRemoteSession for this runner's project;
    // SshTerminalRunner overrides this.
    return RemoteSdkUtil.createRemoteSession(myProject, credentials);
  }

  @Override
  protected SshConsoleProcessHandler createProcessHandler(JschShellProcess process) {
    return new SshConsoleProcessHandler(process);
  }

  @Override
  protected TtyConnector createTtyConnector(JschShellProcess process) {
    return new JschProcessTtyConnector(process, myDefaultCharset);
  }

  @Override
  protected String getTerminalConnectionName(JschShellProcess process) {
    // The terminal connection name is the session's toString().
    return process.getSession().toString();
  }

}
