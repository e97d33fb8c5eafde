/*
 * Connects a terminal widget to a JSch shell channel. Resizes go to the channel's PTY, closing
 * disconnects the channel, and the name shown is the session host read once at construction.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSchException;
import com.jediterm.terminal.ProcessTtyConnector;
import com.jetbrains.plugins.remotesdk.transport.JschShellProcess;

import java.nio.charset.Charset;

public class JschProcessTtyConnector extends ProcessTtyConnector {
  private final ChannelShell myChannel;
  private final String myHost;

  public JschProcessTtyConnector(JschShellProcess process, Charset charset) {
    super(process, charset);
    myChannel = process.getChannel();
    try {
      myHost = myChannel.getSession().getHost();
    }
    catch (JSchException e) {
      // The checked JSchException from getSession is rethrown unchecked, so the constructor
      // declares no exception.
      throw new IllegalStateException("Should not happen", e);
    }
  }

  @Override
  public void close() {
    myChannel.disconnect();
  }

  @Override
  protected void resizeImmediately() {
    // Resizes only when both the character size and the pixel size are pending. If either is
    // missing, the call does nothing.
    if (getPendingTermSize() != null && getPendingPixelSize() != null) {
      myChannel.setPtySize(getPendingTermSize().width, getPendingTermSize().height,
                           getPendingPixelSize().width, getPendingPixelSize().height);
    }
  }

  @Override
  public boolean isConnected() {
    return myChannel != null && myChannel.isConnected();
  }

  @Override
  public String getName() {
    return myHost;
  }
}
