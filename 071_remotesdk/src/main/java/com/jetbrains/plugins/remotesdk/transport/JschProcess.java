/*
 * Base for processes backed by a JSch channel, adapting the channel's state to the Process
 * contract. Subclasses supply the channel through getChannel() and call setupStreams() before
 * connecting. exitValue, waitFor and destroy then read the channel's exit status and connection
 * state. sendCtrlC records when the interrupt byte was written, and waitFor uses that moment to
 * force a disconnect if the remote side keeps running.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remote.RemoteSdkException;
import com.intellij.remote.RemoteSshProcess;
import com.jcraft.jsch.Channel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class JschProcess extends RemoteSshProcess {
  private static final Logger LOG = Logger.getInstance(JschProcess.class);
  protected final SshRemoteSession mySession;

  /**
   * Since 'exit status' is unknown until process terminates we should wait somehow that will process terminate.
   * If it wasn't terminated within WAITFOR_TIMEOUT after Ctrl+C sent process and channel will be destroyed explicitly.
   */
  private static final long WAITFOR_TIMEOUT = 5000;

  protected InputStream myInputStream;
  protected OutputStream myOutputStream;
  private boolean myCtrlCSent = false;
  private long myCtrlCSentMillis;

  public JschProcess(SshRemoteSession session) {
    mySession = session;
  }

  public abstract Channel getChannel();

  @Override
  public InputStream getInputStream() {
    return myInputStream;
  }

  @Override
  public OutputStream getOutputStream() {
    return myOutputStream;
  }

  public SshRemoteSession getSession() {
    return mySession;
  }

  @Override
  public int exitValue() {
    if (isRunning()) {
      throw new IllegalThreadStateException();
    }
    return getChannel().getExitStatus();
  }

  private boolean isRunning() {
    // A negative exit status means none has arrived yet. A disconnected channel counts as finished
    // even then, so after destroy() exitValue returns that negative status.
    return getChannel().getExitStatus() < 0 && getChannel().isConnected();
  }

  @Override
  public void destroy() {
    if (getChannel().isConnected()) {
      getChannel().disconnect();
    }
  }


  @Override
  public int waitFor() throws InterruptedException {
    while (isRunning()) {
      Thread.sleep(100);
      // Polls every 100 ms. Without a prior Ctrl+C this loops until the channel finishes. For
      // example, if Ctrl+C was sent at t and the process is still running after t+5000 ms,
      // destroy() is called, and the disconnected channel ends the loop on the next check.
      if (myCtrlCSent && System.currentTimeMillis() - myCtrlCSentMillis > WAITFOR_TIMEOUT) {
        LOG.warn("Remote process wasn't closed within timeout after Ctrl+C. Disconnecting.");
        destroy();
      }
    }
    return exitValue();
  }

  public void addRemoteTunnel(int remotePort, String host, int localPort) throws RemoteSdkException {
    mySession.addRemoteTunnel(remotePort, host, localPort);
  }

  public void addLocalTunnel(int localPort, String host, int remotePort) throws RemoteSdkException {
    mySession.addLocalTunnel(localPort, host, remotePort);
  }

  protected void setupStreams() throws IOException {
    // A null input stream means no local source is attached to the remote side, so input goes only
    // through the stream returned by getOutputStream().
    getChannel().setInputStream(null);
    myInputStream = getChannel().getInputStream();
    myOutputStream = getChannel().getOutputStream();
  }
  
  public boolean sendCtrlC() {
    try {
      myOutputStream.write(3);
      myOutputStream.flush();
      myCtrlCSent = true;
      myCtrlCSentMillis = System.currentTimeMillis();
      return true;
    }
    catch (IOException e) {
      return false;
    }
  }
}
