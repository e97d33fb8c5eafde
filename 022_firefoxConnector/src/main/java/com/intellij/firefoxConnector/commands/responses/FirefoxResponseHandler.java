package com.intellij.firefoxConnector.commands.responses;

/**
 * Takes the messages of one kind that the browser sends by itself.
 */
public abstract class FirefoxResponseHandler<R extends FirefoxResponse> {
  public abstract void processResponse(R response);
}
