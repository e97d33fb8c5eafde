/*
 * Reports a failed request, carrying the id of the request it answers and the error message.
 */
package com.intellij.firefoxConnector.commands.responses;

public class ErrorResponse extends FirefoxResponseToRequest {
  private final String message;

  public ErrorResponse(int id, String message) {
    super(id);
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
