package com.intellij.firefoxConnector.commands.responses;

/**
 * Ends the list of responses to a command.
 */
public class FinishedResponse extends FirefoxResponseToRequest {
  public FinishedResponse(int id) {
    super(id);
  }
}
