/*
 * Runs one remote command over an SSH exec channel and exposes it as a process whose stdout, stdin
 * and stderr are the channel's streams. The constructor opens the channel from the given session,
 * sets the pty mode and the command, wires the streams, then connects. Any JSch failure becomes an
 * SshTransportException, which lets the session's retry logic rebuild the connection.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.diagnostic.Logger;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.io.InputStream;

public class JschExecProcess extends JschProcess {
  private static final Logger LOG = Logger.getInstance(JschExecProcess.class);
  private final ChannelExec myChannel;
  protected InputStream myErrorStream;
  private final boolean myHasPty;

  JschExecProcess(SshRemoteSession session,
                  String command,
                  int timeoutMs,
                  boolean pty) throws IOException, SshTransportException {
    super(session);
    LOG.info("Executing ssh command: " + command + " for " + session.toString());
    myHasPty = pty;
    try {
      myChannel = (ChannelExec)mySession.openChannel(JschChannelType.EXEC);
      myChannel.setPty(pty);
      myChannel.setCommand(command);
      // This must come after myChannel is assigned, because the inherited stream setup calls
      // getChannel(), which returns myChannel.
      setupStreams();
      myChannel.connect(timeoutMs > 0? timeoutMs * 1000 : 0);
    }
    catch (JSchException e) {
      throw new SshTransportException(e.getMessage(), e);
    }
  }

  @Override
  public ChannelExec getChannel() {
    return myChannel;
  }

  @Override
  public boolean hasPty() {
    return myHasPty;
  }

  @Override
  protected void setupStreams() throws IOException {
    super.setupStreams();
    myErrorStream = getChannel().getErrStream();
  }

  @Override
  public InputStream getErrorStream() {
    return myErrorStream;
  }
}
