/*
 * Answers a command, matched by its request id, with one string value.
 */
package com.intellij.firefoxConnector.commands.responses;

public class StringResponse extends FirefoxResponseToRequest {
  private final String value;

  public StringResponse(int id, String value) {
    super(id);
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
