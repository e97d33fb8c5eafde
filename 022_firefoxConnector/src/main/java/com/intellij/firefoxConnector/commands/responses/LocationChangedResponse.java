/*
 * An unrequested browser message with the page's new URL, so it has no request id.
 */
package com.intellij.firefoxConnector.commands.responses;

public class LocationChangedResponse extends FirefoxResponse {
  private final String myUrl;

  public LocationChangedResponse(String url) {
    myUrl = url;
  }

  public String getUrl() {
    return myUrl;
  }
}
