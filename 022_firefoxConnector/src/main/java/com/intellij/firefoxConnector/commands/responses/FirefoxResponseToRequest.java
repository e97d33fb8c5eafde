package com.intellij.firefoxConnector.commands.responses;

import com.intellij.util.io.socketConnection.ResponseToRequest;

/**
 * A message that answers the command of the id it carries.
 */
public abstract class FirefoxResponseToRequest extends FirefoxResponse implements ResponseToRequest {
  private final int myRequestId;

  protected FirefoxResponseToRequest(int requestId) {
    myRequestId = requestId;
  }

  @Override
  public int getRequestId() {
    return myRequestId;
  }
}
