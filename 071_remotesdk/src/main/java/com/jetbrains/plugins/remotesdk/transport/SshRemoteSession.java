/*
 * Wraps one JSch session built from remote credentials and creates exec, shell and SFTP channels,
 * port tunnels and raw channels on it. Processes are created through createJschProcess. When
 * channel setup reports a transport error, it rebuilds the underlying session and retries once.
 * Callers therefore keep the same SshRemoteSession object while the JSch session inside it can be
 * replaced.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.remote.RemoteSdkException;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jetbrains.plugins.remotesdk.ConnectionOwnerFactory;
import com.jetbrains.plugins.webDeployment.ConnectionOwner;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SshRemoteSession {
  private static final Logger LOG = Logger.getInstance(SshRemoteSession.class);
  private Session mySession;

  @NotNull private final ConnectionOwner myConnectionOwner;

  private final RemoteCredentials myData;

  public SshRemoteSession(@Nullable Project project,
                          @NotNull RemoteCredentials data) throws JSchException {
    // Derives the connection owner from the project and connects without a progress indicator.
    this(ConnectionOwnerFactory.createConnectionOwner(project), data, null);
  }

  public SshRemoteSession(@NotNull ConnectionOwner connectionOwner,
                          RemoteCredentials data, ProgressIndicator pi) throws JSchException {
    myConnectionOwner = connectionOwner;
    myData = data;
    // Connects eagerly, so a failed connection surfaces as JSchException and no object is created.
    mySession = createSession(pi);
    LOG.info("New ssh session created: " + this.toString());
  }
  
  private Session createSession(@Nullable final ProgressIndicator pi) throws JSchException {
    return SshUtil.connectJSch(myData, myConnectionOwner, pi);
  }

  @Override
  public String toString() {
    return mySession.getUserName() + "@" + mySession.getHost() + ":" + mySession.getPort();
  }
  
  public JschExecProcess exec(final String command) throws IOException, SshTransportException {
    // A timeout of 0 makes the channel connect with 0, and the two-argument overload it calls
    // allocates no pty.
    return exec(command, 0);
  }

  public JschExecProcess exec(final String command, final int timeout) throws IOException, SshTransportException {
    return exec(command, timeout, false);
  }

  public JschExecProcess exec(final String command, final int timeout, final boolean allocatePty) throws IOException, SshTransportException {
    return createJschProcess(new JschProcessFactory() {
      @Override
      public JschProcess createProcess() throws IOException, SshTransportException {
        return new JschExecProcess(SshRemoteSession.this, command, timeout, allocatePty);
      }
    }, JschExecProcess.class);
  }


  /**
   * Only SshTransportException triggers the retry; an IOException from the first attempt
   * propagates unchanged. If rebuilding the session fails, that JSchException is wrapped and no
   * second attempt is made. Any exception from the second attempt, including IOException, is
   * wrapped in SshTransportException. clazz.cast checks the factory's result against the requested
   * type.
   */
  public <T extends JschProcess> T createJschProcess(JschProcessFactory factory, Class<T> clazz)
    throws IOException, SshTransportException {
    try {
      return clazz.cast(factory.createProcess());
    }
    catch (SshTransportException e) {
      // we have to recreate session before next attempt
      try {
        // Rebuilt without a progress indicator, using the same credentials and connection owner as
        // the first session.
        mySession = createSession(null);
      }
      catch (JSchException recreateError) {
        // Reports the reconnect error.
        throw new SshTransportException("Error recreating session", recreateError);
      }
    }
    // second attempt
    try {
      return clazz.cast(factory.createProcess());
    }
    catch (Exception e) {
      throw new SshTransportException("Error creating a channel after session recreation", e);
    }
  }

  public JschShellProcess shell() throws IOException, SshTransportException {
    return createJschProcess(new JschProcessFactory() {
      @Override
      public JschProcess createProcess() throws IOException, SshTransportException {
        return new JschShellProcess(SshRemoteSession.this, 0);
      }
    }, JschShellProcess.class);
  }

  public void disconnect() {
    // Skips the call when the session is already closed, so a second call does nothing.
    if (mySession.isConnected()) {
      mySession.disconnect();
    }
  }

  public void addRemoteTunnel(int remotePort, String host, int localPort) throws RemoteSdkException {
    try {
      // Remote forwarding: the server listens on remotePort and forwards connections back to
      // host:localPort as reached from this side. JSch errors become RemoteSdkException.
      mySession.setPortForwardingR(remotePort, host, localPort);
    }
    catch (JSchException e) {
      throw new RemoteSdkException("Cant set remote tunneling", e);
    }
  }

  public void addLocalTunnel(int localPort, String host, int remotePort) throws RemoteSdkException {
    try {
      // Local forwarding: this machine listens on localPort, and connections go through the server
      // to host:remotePort.
      mySession.setPortForwardingL(localPort, host, remotePort);
    }
    catch (JSchException e) {
      throw new RemoteSdkException("Cant set local tunneling", e);
    }
  }

  public boolean isConnected() {
    return mySession.isConnected();
  }

  public ChannelSftp sftp() throws JSchException {
    return SshUtil.createSftpChannel(mySession);
  }

  public Channel openChannel(JschChannelType channelType) throws JSchException {
    // Maps the enum to the channel type name JSch expects, such as the exec and shell names used
    // by the process classes.
    return mySession.openChannel(channelType.getName());
  }

  public void delPortForwardingL(int port) throws JSchException {
    mySession.delPortForwardingL(port);
  }
  
  public String getHost() {
    return myData.getHost();
  }

  public String getCredentialsString() {
    return RemoteCredentialsHolder.getCredentialsString(myData);
  }

  private interface JschProcessFactory {
    JschProcess createProcess() throws IOException, SshTransportException;
  }
}
