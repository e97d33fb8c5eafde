/*
 * Opens an interactive shell over an SSH shell channel, always with a pseudo-terminal of type
 * xterm-256color and LANG set to en_US.UTF-8. As in the exec variant, the streams are wired before
 * connecting, and JSch errors become SshTransportException.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.diagnostic.Logger;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSchException;
import com.jetbrains.plugins.remotesdk.NullInputStream;

import java.io.IOException;
import java.io.InputStream;

public class JschShellProcess extends JschProcess {
  private static final Logger LOG = Logger.getInstance(JschShellProcess.class);


  private final ChannelShell myChannel;

  JschShellProcess(SshRemoteSession session, int timeoutMs) throws IOException, SshTransportException {
    super(session);
    LOG.info("Creating ssh shell channel for " + session.toString());

    try {
      myChannel = (ChannelShell)mySession.openChannel(JschChannelType.SHELL);
      myChannel.setPty(true);
      myChannel.setPtyType("xterm-256color");
      myChannel.setEnv("LANG", "en_US.UTF-8");
      setupStreams();
      myChannel.connect(timeoutMs > 0? timeoutMs * 1000 : 0);
    }
    catch (JSchException e) {
      throw new SshTransportException(e.getMessage(), e);
    }
  }

  @Override
  public ChannelShell getChannel() {
    return myChannel;
  }

  @Override
  public boolean hasPty() {
    return true;
  }

  @Override
  public InputStream getErrorStream() {
    // No separate error stream is exposed. Each call returns a new empty stream, so output reaches
    // callers only through getInputStream().
    return new NullInputStream();
  }
}
