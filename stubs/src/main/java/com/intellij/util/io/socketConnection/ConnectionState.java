// Stand-in for the host's socket connection state: a status with its message and message link listener.
package com.intellij.util.io.socketConnection;

import javax.swing.event.HyperlinkListener;

public class ConnectionState {
  private final ConnectionStatus myStatus;
  private final String myMessage;
  private final HyperlinkListener myMessageLinkListener;

  public ConnectionState(ConnectionStatus status) {
    this(status, null, null);
  }

  public ConnectionState(ConnectionStatus status, String message, HyperlinkListener messageLinkListener) {
    myStatus = status;
    myMessage = message;
    myMessageLinkListener = messageLinkListener;
  }

  public ConnectionStatus getStatus() {
    return myStatus;
  }

  public String getMessage() {
    return myMessage == null ? myStatus.getStatusText() : myMessage;
  }

  public HyperlinkListener getMessageLinkListener() {
    return myMessageLinkListener;
  }
}
