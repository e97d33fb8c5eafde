/*
 * Answers a save-content command, matched by its id, with the saved content's type, e.g.
 * text/html.
 */
package com.intellij.firefoxConnector.commands.responses;

public class SavingContentResponse extends FirefoxResponseToRequest {
  private final String contentType;

  public SavingContentResponse(int id, String contentType) {
    super(id);
    this.contentType = contentType;
  }

  public String getContentType() {
    return contentType;
  }
}
