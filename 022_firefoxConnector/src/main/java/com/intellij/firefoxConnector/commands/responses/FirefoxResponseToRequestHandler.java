package com.intellij.firefoxConnector.commands.responses;

import com.intellij.openapi.diagnostic.Logger;

/**
 * Takes the answer to one command: its responses, or the error the browser reports.
 */
public abstract class FirefoxResponseToRequestHandler<R extends FirefoxResponse> {
  private static final Logger LOG = Logger.getInstance(FirefoxResponseToRequestHandler.class);

  public abstract void onSuccess(R response);

  public void onError(ErrorResponse error) {
    LOG.info("command failed: " + error.getMessage());
  }
}
