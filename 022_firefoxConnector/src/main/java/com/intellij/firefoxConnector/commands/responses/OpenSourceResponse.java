/*
 * An unrequested browser message naming one URL; it has no request id.
 */
package com.intellij.firefoxConnector.commands.responses;

public class OpenSourceResponse extends FirefoxResponse {
  private final String myUrl;

  public OpenSourceResponse(String url) {
    myUrl = url;
  }

  public String getUrl() {
    return myUrl;
  }
}
